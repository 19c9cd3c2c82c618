package org.mozilla.fenix.browser.applinks

import android.graphics.drawable.Drawable

/**
 * A data class to pass app information for the sheet to render
 */
data class AppLinkRedirectConfig(
    val appName: String,
    val title: String,
    val message: String,
    val appIcon: Drawable?,
    val sourceUrl: String,
    val destinationUrl: String,
    val firefoxUrl: String?,
    val packageName: String,
    val showCheckbox: Boolean,
)
