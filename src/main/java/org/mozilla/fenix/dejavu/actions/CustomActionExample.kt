package org.mozilla.fenix.dejavu.actions

import androidx.annotation.StringRes

/**
 * A pre-filled template to add as a new action.
 */
data class CustomActionExample(
    val name: String,
    /** String resource describing the template. */
    @StringRes val description: Int,
    val method: HttpMethod,
    val url: String,
    val headers: List<CustomHeader>,
    val body: String,
)
