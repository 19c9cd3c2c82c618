package org.mozilla.fenix.dejavu.actions

/**
 * Browsing context a custom action is run with.
 */
data class ActionContext(
    val url: String,
    val title: String,
    val container: String,
    val workspace: String,
    val folderPath: String,
    val date: String,
)
