/*
 * Holds one choice: its text, its selected and repeats flags, and its select callback.
 */
package org.mozilla.fenix.dejavu.settings

class Option(
    val text: String,
    val selected: Boolean,
    val repeats: Boolean,
    onSelect: () -> Unit,
) {
    /**
     * Exposes the constructor callback as a property.
     */
    val onSelect = onSelect
}
