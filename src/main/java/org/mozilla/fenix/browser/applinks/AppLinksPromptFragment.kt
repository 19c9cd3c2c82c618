package org.mozilla.fenix.browser.applinks

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The "open in app" prompt: a sheet asking whether the link goes to another app. Its arguments
 * name the app and the link; [onConfirmRedirect] is what the host does on confirming.
 */
class AppLinksPromptFragment : BottomSheetDialogFragment() {
    /** Set by the host: opens the link in the app; with alwaysAllow, later links go there at once. */
    var onConfirmRedirect: (alwaysAllow: Boolean) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val packageName = requireArguments().getString("package_name").orEmpty()
        val packageManager = requireContext().packageManager
        // An app that can't be found shows the system's default app icon.
        val icon = try {
            packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            packageManager.defaultActivityIcon
        }
        return ComposeView(requireContext()).apply { setContent { AppLinkRedirectSheet(this@AppLinksPromptFragment, icon) } }
    }
}
