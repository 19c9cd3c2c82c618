/*
 * Groups a heading, a found flag and key-value item pairs.
 */
package org.mozilla.fenix.dejavu.sync

class Findings(val heading: String, val found: Boolean = false, val items: List<Pair<String, String>> = listOf())
