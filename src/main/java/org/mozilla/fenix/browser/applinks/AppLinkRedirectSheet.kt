package org.mozilla.fenix.browser.applinks

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable

/**
 * Content of the "open in app" prompt.
 *
 * Reads the fragment's arguments into an [AppLinkRedirectConfig], passes the
 * resolved [Drawable] as the app icon and wires the confirm and cancel
 * callbacks back to [AppLinksPromptFragment].
 */
@Composable
internal fun AppLinkRedirectSheet(
    fragment: AppLinksPromptFragment,
    icon: Drawable,
) {
    // Absent string arguments become empty strings, except firefoxUrl, which stays null;
    // showCheckbox falls back to false. requireArguments throws if the fragment has no arguments
    // bundle.
    val config = AppLinkRedirectConfig(
        appName = fragment.requireArguments().getString("app_name") ?: "",
        title = fragment.requireArguments().getString("title") ?: "",
        message = fragment.requireArguments().getString("message") ?: "",
        appIcon = icon,
        sourceUrl = fragment.requireArguments().getString("source_url") ?: "",
        destinationUrl = fragment.requireArguments().getString("destination_url") ?: "",
        firefoxUrl = fragment.requireArguments().getString("firefox_url"),
        packageName = fragment.requireArguments().getString("package_name") ?: "",
        showCheckbox = fragment.requireArguments().getBoolean("show_checkbox", false),
    )

    // The choice is passed to the fragment before dismissing; cancel only dismisses and never
    // calls onConfirmRedirect.
    AppLinkRedirectBottomSheetContent(
        config = config,
        onConfirm = { alwaysAllow ->
            fragment.onConfirmRedirect(alwaysAllow)
            fragment.dismiss()
        },
        onCancel = { fragment.dismiss() },
    )
}
