/*
 * Plain value of five integer counts, with data-class equality and copy.
 */
package org.mozilla.fenix.dejavu.sync

data class OwnData(val workspaces: Int, val pinned: Int, val essentials: Int, val folders: Int, val tabs: Int)
