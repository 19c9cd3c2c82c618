package org.mozilla.fenix.dejavu.sync

/** How syncing starts with a newly chosen source: whether unpinned tabs sync too ([normalTabs]). */
data class SyncStart(val normalTabs: Boolean)
