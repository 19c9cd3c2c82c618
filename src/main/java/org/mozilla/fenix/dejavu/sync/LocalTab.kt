package org.mozilla.fenix.dejavu.sync

/**
 * One tab on this device, as listed in LocalSpaces.tabs for comparison.
 */
internal data class LocalTab(
    val id: String,
    val url: String,
    val title: String,
    val contextId: String?,
    val awake: Boolean,
    val createdAt: Long,
    /** A load is in flight. */
    val loading: Boolean,
)
