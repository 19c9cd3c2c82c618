package org.mozilla.fenix.components.menu

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import mozilla.components.compose.menu.store.MenuEvent
import org.mozilla.fenix.components.menu.store.MenuAction
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.dejavu.menu.DejavuMenu
import org.mozilla.fenix.dejavu.menu.FloatingMoreMenu
import org.mozilla.fenix.dejavu.menu.MoreMenuSheet
import org.mozilla.fenix.dejavu.menu.PageInfoMenu
import org.mozilla.fenix.downloads.DownloadsMenuItemProvider
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.theme.FirefoxTheme

/**
 * The menu, a destination of the navigation graph. Opened from the browser's bar (argument
 * "dejavu_menu_from_bar") it shows in a [DejavuMenu.FloatingMenuDialog] as the [FloatingMoreMenu] panel,
 * otherwise as a [MoreMenuSheet]. Menu events dispatched to
 * [menuStore] go to the [MenuItemProvider] that handles them; navigation events to
 * [MenuDialogFragmentNavigationEventCollector].
 */
class MenuDialogFragment : DialogFragment() {
    val menuItemProviders: List<MenuItemProvider> by lazy {
        listOf(DownloadsMenuItemProvider(requireComponents.appStore, lifecycleScope))
    }

    val menuStore: MenuStore by lazy {
        MenuStore(
            middleware = listOf { _, next, action ->
                if (action is MenuEvent) {
                    menuItemProviders.firstOrNull { it.handles(action) }?.onEvent(action, DefaultMenuHost(this))
                }
                if (action == MenuAction.ReloadPage) requireComponents.useCases.sessionUseCases.reload()
                next(action)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { MenuDialogFragmentNavigationCollection(this@MenuDialogFragment)() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (arguments?.getBoolean("dejavu_menu_from_bar") == true) {
            DejavuMenu.FloatingMenuDialog(requireContext())
        } else {
            ComponentDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                FirefoxTheme {
                    if (arguments?.getString("dejavu_menu_opening") == DejavuMenu.Opening.PAGE_INFO.name) {
                        PageInfoMenu(menuStore, findNavController(), ::dismiss)
                    } else if (dialog is DejavuMenu.FloatingMenuDialog) {
                        FloatingMoreMenu(onClosed = ::dismiss) { MenuItemsContent(menuItemProviders, menuStore) }
                    } else {
                        MoreMenuSheet(showSheet = true, onDismiss = ::dismiss, fullHeight = false) {
                            Column { MenuItemsContent(menuItemProviders, menuStore) }
                        }
                    }
                }
            }
        }
}
