package org.mozilla.fenix.dejavu.browser

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.lib.state.ext.flowScoped
import org.mozilla.fenix.R
import org.mozilla.fenix.browser.BaseBrowserFragment
import org.mozilla.fenix.components.Components

/** Holds whether the user accepted the about:config warning. */
object AboutConfigWarning {
    /** Session-scoped acceptance; resets on process death. */
    @Volatile var accepted = false
}

/** Shows a warning when the selected tab opens about:config, until the user accepts it once. */
fun BaseBrowserFragment.installAboutConfigWarning(components: Components) {
    // Kept across emissions so a new tab and URL pair, or the view's destruction, dismisses the
    // warning shown before.
    var dialog: AlertDialog? = null
    // Collection is bound to the view lifecycle and stops when the view is destroyed.
    components.core.store.flowScoped(viewLifecycleOwner) { flow ->
        flow
            .map { state -> state.selectedTab?.let { it.id to it.content.url } }
            .distinctUntilChanged()
            .collect { selected ->
                dialog?.dismiss()
                // With no selected tab nothing is shown, and any earlier warning is already
                // dismissed.
                val (tabId, url) = selected ?: return@collect
                if (AboutConfigWarning.accepted || url == null) return@collect
                // Matches about:config in any case, with or without a query or fragment.
                val lower = url.lowercase()
                if (lower != "about:config" &&
                    !lower.startsWith("about:config?") &&
                    !lower.startsWith("about:config#")
                ) return@collect
                // Not cancelable, so the warning can only be left through one of its two buttons.
                dialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.dejavu_about_config_warning_title)
                    .setMessage(R.string.dejavu_about_config_warning_message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.dejavu_cancel) { _, _ ->
                        // Reads the tab's current state when the button is pressed.
                        val tab = components.core.store.state.findTab(tabId)
                        // The tab may have closed while the warning was open; then the button only
                        // dismisses it.
                        if (tab != null) {
                            // Going back leaves about:config when history exists; otherwise the
                            // tab itself is closed.
                            if (tab.content.canGoBack) {
                                components.useCases.sessionUseCases.goBack(tabId)
                            } else {
                                closeShownTab(components, findNavController(), tab)
                            }
                        }
                    }
                    .setPositiveButton(R.string.dejavu_open) { _, _ ->
                        AboutConfigWarning.accepted = true
                    }
                    .show()
            }
    }
    // Dismiss a warning that is still open when the view is destroyed.
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dialog?.dismiss()
        }
    })
}
