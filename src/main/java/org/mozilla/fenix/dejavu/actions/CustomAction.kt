package org.mozilla.fenix.dejavu.actions

/**
 * A user-defined HTTP request run as a custom action.
 */
data class CustomAction(
    val id: String,
    val name: String,
    val method: HttpMethod,
    val url: String,
    val headers: List<CustomHeader>,
    val body: String,
) {
    /**
     * An empty companion object still lets extensions be called as CustomAction.name().
     */
    companion object {
    }
}

/** The request method of a [CustomAction]; [hasBody] when the request carries a body. */
enum class HttpMethod(val hasBody: Boolean) {
    GET(false),
    POST(true),
    PUT(true),
    PATCH(true),
    DELETE(false),
}

/** One request header of a [CustomAction]. */
data class CustomHeader(val name: String, val value: String)
