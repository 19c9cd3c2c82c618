package org.mozilla.fenix.browser.applinks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.lib.state.ext.flowScoped
import org.mozilla.fenix.R
import org.mozilla.fenix.components.appstate.AppAction.MenuNotification
import org.mozilla.fenix.components.appstate.SupportedMenuNotifications
import org.mozilla.fenix.ext.requireComponents

/**
 * Offers each address that the selected tab shows to the installed app that handles it (an app
 * that is neither this one nor a browser), through the [AppLinksPromptFragment] sheet; an app the
 * user always allows gets its links at once. While the shown address has such an app, the app
 * state lists [SupportedMenuNotifications.OpenInApp].
 */
class AppLinksFeature(private val fragment: Fragment, private val controller: NavController) {
    /** What the shown sheet opens on confirming. */
    private var pending: ((Boolean) -> Unit)? = null

    private val sheetCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            val open = pending
            if (f is AppLinksPromptFragment && open != null) f.onConfirmRedirect = open
        }
    }

    /** Watches [store]'s selected tab while [owner] lives. */
    fun start(owner: LifecycleOwner, store: BrowserStore) {
        val manager = fragment.parentFragmentManager
        manager.registerFragmentLifecycleCallbacks(sheetCallbacks, false)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = manager.unregisterFragmentLifecycleCallbacks(sheetCallbacks)
        })
        store.flowScoped(owner) { flow ->
            flow.map { it.selectedTab?.content?.url }.distinctUntilChanged().collect { url ->
                fragment.requireComponents.appStore.dispatch(MenuNotification.RemoveMenuNotification(SupportedMenuNotifications.OpenInApp))
                url?.let(::offer)
            }
        }
    }

    private fun offer(url: String) {
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return
        val context = fragment.requireContext()
        val packageManager = context.packageManager
        val view = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        // A browser is an app that takes any web address; it isn't offered.
        val browsers = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://")).addCategory(Intent.CATEGORY_BROWSABLE), 0)
            .map { it.activityInfo.packageName }.toSet()
        val app = packageManager.queryIntentActivities(view, 0).firstOrNull {
            it.activityInfo.packageName != context.packageName && it.activityInfo.packageName !in browsers
        } ?: return
        fragment.requireComponents.appStore.dispatch(MenuNotification.AddMenuNotification(SupportedMenuNotifications.OpenInApp))
        val packageName = app.activityInfo.packageName
        val open = { always: Boolean ->
            if (always) alwaysAllowed += packageName
            context.startActivity(Intent(view).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        if (packageName in alwaysAllowed) return open(false)
        val appName = app.loadLabel(packageManager).toString()
        pending = open
        controller.navigate(
            R.id.appLinksPromptFragment,
            bundleOf(
                "app_name" to appName,
                "title" to context.getString(R.string.dejavu_app_link_title, appName),
                "message" to context.getString(R.string.dejavu_app_link_message, appName),
                "package_name" to packageName,
                "source_url" to url,
                "destination_url" to url,
                "show_checkbox" to true,
            ),
        )
    }

    companion object {
        /** The apps whose links open at once, for as long as the app runs. */
        val alwaysAllowed = mutableSetOf<String>()
    }
}
