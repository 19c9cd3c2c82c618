package org.mozilla.fenix.dejavu.sync

/** A sent-tab arrival. */
data class SentTab(val id: String, val clientId: String, val url: String)
