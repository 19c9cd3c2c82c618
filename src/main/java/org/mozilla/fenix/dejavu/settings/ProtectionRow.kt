package org.mozilla.fenix.dejavu.settings

/**
 * A row in a protection settings panel. [Switch] is a plain on/off; [Link] opens another
 * screen rather than toggling anything; [Choice] offers a set of options.
 */
sealed interface ProtectionRow {
    /** A plain on/off. */
    class Switch(
        val label: String,
        val on: Boolean,
        val description: String,
        val enabled: Boolean = true,
        val onChange: (Boolean) -> Unit,
    ) : ProtectionRow

    /** A choice between a fixed set of options. */
    class Choice(
        val label: String,
        val value: String,
        val description: String,
        val options: List<Option>,
    ) : ProtectionRow

    /** A link into a sub-screen, not a toggle; it can be dimmed through [enabled]. */
    class Link(
        val label: String,
        val description: String,
        val onClick: (() -> Unit)?,
        val enabled: Boolean = true,
    ) : ProtectionRow
}
