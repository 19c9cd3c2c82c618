package org.mozilla.fenix.dejavu.sync

/**
 * Holds mirrored devices, commands per client id, a marked count and a change flag.
 */
internal class ClosedHere(
    val devices: List<MirroredDevice>,
    /** Commands keyed by client id. */
    val commands: Map<String, List<String>>,
    val marked: Int,
    val changed: Boolean
)
