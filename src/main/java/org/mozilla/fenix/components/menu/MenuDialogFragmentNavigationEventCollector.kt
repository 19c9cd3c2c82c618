/*
 * Turns each navigation event from the menu store into an action on the menu fragment: opening a
 * URL in a new browser tab, sending a pending intent with a URL, deleting browsing data and
 * quitting, or closing the menu. MenuDialogFragmentNavigationCollection passes an instance to the
 * store's navigationEvents flow, so emit runs once for each event, in order.
 */
package org.mozilla.fenix.components.menu

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.mozilla.fenix.components.menu.store.NavigationEvent
import org.mozilla.fenix.ext.openToBrowser
import org.mozilla.fenix.ext.requireComponents

/**
 * Flow collector for the [NavigationEvent]s of the menu.
 *
 * @property fragment The fragment that handles the navigation events.
 */
internal class MenuDialogFragmentNavigationEventCollector(private val fragment: MenuDialogFragment) :
    FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        with(fragment) {
            when (value) {
                is NavigationEvent.OpenToBrowser -> {
                    val params = value.params
                    // A null context means the fragment is not attached, and the event is then
                    // dropped.
                    if (context != null) {
                        params.url?.let {
                            // Navigates to the browser first, then loads the URL or search term in
                            // a new tab; a null URL does nothing.
                            findNavController().openToBrowser()
                            requireComponents.useCases.fenixBrowserUseCases.loadUrlOrSearch(
                                searchTermOrURL = it,
                                newTab = true,
                            )
                        }
                    }
                }

                is NavigationEvent.SendPendingIntentWithUrl -> {
                    if (context != null) {
                        value.url?.let {
                            // Sends with request code 0 and a fill-in Intent whose data is the
                            // parsed URL.
                            value.intent.send(
                                requireContext(),
                                0,
                                Intent(null, Uri.parse(it)),
                            )
                        }
                    }
                    // Runs even when the context or URL is null, unlike the OpenToBrowser branch.
                    dismiss()
                }

                NavigationEvent.DeleteBrowsingDataAndQuit -> {
                    // Runs on the host activity's lifecycleScope; with no activity, nothing is
                    // launched.
                    activity?.let { hostActivity ->
                        hostActivity.lifecycleScope.launch {
                            deleteBrowsingDataAndQuit(fragment, hostActivity)
                        }
                    }
                }

                NavigationEvent.Dismiss -> {
                    // Presses back on a floating menu dialog, otherwise dismisses the fragment.
                    onBackPressed()
                }
            }
        }
    }
}
