package org.mozilla.fenix.nimbus

/**
 * Toolbar positions offered by the customization card, with the value that variables use for each.
 */
enum class ToolbarType(val variablesValue: String) {
    TOOLBAR_TOP("toolbar-top"),
    TOOLBAR_BOTTOM("toolbar-bottom"),
}
