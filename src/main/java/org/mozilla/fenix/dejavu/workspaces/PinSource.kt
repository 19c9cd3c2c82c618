package org.mozilla.fenix.dejavu.workspaces

/** The tab a pin comes from. */
data class PinSource(val tabId: String, val url: String, val title: String, val containerId: String?)
