/*
 * A row of pinned entries, keyed pin:id for a single entry and otherwise pin_pair: followed by the
 * ids joined with bars.
 */
package org.mozilla.fenix.dejavu.home

internal data class PinLine(val entries: List<PinnedEntry>) {
    val key: String
        get() = entries.singleOrNull()?.let { "pin:${it.item.id}" } ?: "pin_pair:${entries.joinToString("|") { it.item.id }}"
}
