package org.mozilla.fenix.dejavu.sync

/** What the account's storage holds: spaces with their counts ([spaces], null for none), and the [computers] that sync tabs. */
data class FoundSyncData(val spaces: OwnData?, val computers: List<String>)
