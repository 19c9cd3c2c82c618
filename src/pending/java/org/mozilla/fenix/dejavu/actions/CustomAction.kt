package org.mozilla.fenix.dejavu.actions

/**
 * A user-defined HTTP request run as a custom action.
 */
data class CustomAction(
    val id: String,
    val name: String,
    val method: HttpMethod,
    val url: String,
    val headers: ArrayList<CustomHeader>,
    val body: String,
) {
    /**
     * An empty companion object still lets extensions be called as CustomAction.name().
     */
    companion object {
    }
}
