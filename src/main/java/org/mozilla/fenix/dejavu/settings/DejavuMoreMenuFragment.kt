/*
 * Hosts the more-menu lines editor and adds an app-bar menu with a reset item. Reset restores the
 * more-menu rows and actions bar to defaults, sets the address bar buttons back to unconfigured,
 * and drops their stored preference keys. It then bumps a counter that keys the editor, so Compose
 * rebuilds the editor from the reset values instead of keeping its remembered state.
 */
package org.mozilla.fenix.dejavu.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.view.MenuProvider
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.menu.ActionsBarLayout
import org.mozilla.fenix.dejavu.menu.MoreMenuLayout

/** "More menu" config page, with a reset entry in the app bar menu. */
class DejavuMoreMenuFragment :
    DejavuComposeFragment(R.string.dejavu_settings_more_menu),
    MenuProvider {
    /**
     * This is Compose state, so incrementing it recomposes DejavuScreen with a new key.
     */
    private var resets by mutableIntStateOf(0)

    @Composable
    override fun DejavuScreen() {
        val settings = remember { dejavuSettings() }
        // Bumping resets re-keys the editor so it drops its remembered state.
        key(resets) {
            MoreMenuLinesEditor(settings, null)
        }
    }

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(R.menu.dejavu_more_menu_settings, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.dejavu_more_menu_reset -> {
            val settings = dejavuSettings()
            settings._moreMenuRows.value = MoreMenuLayout.DEFAULT
            // The stored key is removed rather than overwritten with the default.
            settings.prefs.edit().remove("more_menu_rows").apply()
            settings.setActionsBar(ActionsBarLayout.DEFAULT)
            // Default is "not configured" (null), not "empty".
            settings._addressBarButtons.value = null
            settings.prefs.edit().remove("address_bar_start").remove("address_bar_end").apply()
            // Bumped last, after every setting is reset, so the rebuilt editor reads the new
            // values.
            resets++
            true
        }
        else -> {
            false
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Scoped to the view lifecycle, so the menu entry is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }
}
