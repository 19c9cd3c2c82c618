/*
 * Shows a radio list of choices for the current navigation destination, or an empty page when the
 * destination has none, titled by the destination's label. The choices getter rebuilds its list
 * from the destination id on each read, and onCreateView keeps the first result. Each Choice reads
 * its state from Settings and writes through closeTabs, openingScreen or the links setting.
 * Settings is not Compose state, so each row reads a counter that every pick increments, which
 * makes the rows recompose and call isSet again.
 */
package org.mozilla.fenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.ext.showToolbar
import org.mozilla.fenix.theme.FirefoxTheme
import org.mozilla.fenix.utils.Settings

/**
 * A page under its destination's label. The settings pages whose values the app keeps (when tabs
 * close, the opening screen, opening links in apps) list their choices; the other destinations
 * are screens of the larger program that this tree doesn't hold, shown as a plain page.
 */
class PlainPageFragment : Fragment(), SystemInsetsPaddedFragment {
    /** One choice of a settings page: its label, whether it is set, and how to set it. */
    private class Choice(val label: Int, val isSet: (Settings) -> Boolean, val set: (Settings) -> Unit)

    /**
     * Keyed on the destination id, so one fragment serves several destinations; an unknown or
     * missing id gives an empty list.
     */
    private val choices: List<Choice>
        get() = when (findNavController().currentDestination?.id) {
            /**
             * Manual counts as set when none of the three timed flags is; since closeTabs rewrites
             * all three, at most one is on after any pick.
             */
            R.id.tabsSettingsFragment -> listOf(
                Choice(R.string.close_tabs_manually_summary, { !it.closeTabsAfterOneDay && !it.closeTabsAfterOneWeek && !it.closeTabsAfterOneMonth }) { closeTabs(it, 0) },
                Choice(R.string.close_tabs_after_one_day_summary, { it.closeTabsAfterOneDay }) { closeTabs(it, 1) },
                Choice(R.string.close_tabs_after_one_week_summary, { it.closeTabsAfterOneWeek }) { closeTabs(it, 2) },
                Choice(R.string.close_tabs_after_one_month_summary, { it.closeTabsAfterOneMonth }) { closeTabs(it, 3) },
            )
            R.id.homeSettingsFragment -> listOf(
                Choice(R.string.opening_screen_homepage_summary, { it.alwaysOpenTheHomepageWhenOpeningTheApp }) { openingScreen(it, 0) },
                Choice(R.string.opening_screen_last_tab_summary, { it.alwaysOpenTheLastTabWhenOpeningTheApp }) { openingScreen(it, 1) },
                Choice(R.string.opening_screen_after_four_hours_of_inactivity_summary, { it.openHomepageAfterFourHoursOfInactivity }) { openingScreen(it, 2) },
            )
            /**
             * Pairs each label with its stored string; a choice is set when the stored value
             * equals it, and picking it stores that value.
             */
            R.id.openLinksInAppsFragment -> listOf(
                R.string.preferences_open_links_in_apps_always to getString(R.string.pref_key_open_links_in_apps_always),
                R.string.preferences_open_links_in_apps_ask to getString(R.string.pref_key_open_links_in_apps_ask),
                R.string.preferences_open_links_in_apps_never to NEVER,
            ).map { (label, value) -> Choice(label, { it.openLinksInExternalApp == value }) { it.openLinksInExternalApp = value } }
            else -> emptyList()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        FirefoxTheme {
            val settings = requireComponents.settings
            // Remembered, so the list is built once and not again on each recomposition.
            val choices = remember { choices }
            // Bumped on each choice, so the radio buttons read the settings again.
            val changes = mutableIntStateOf(0)
            LazyColumn {
                // Reading changes.intValue inside each item subscribes the row to it, so a pick in
                // any row redraws every row's radio button.
                items(choices) { choice ->
                    changes.intValue
                    // The radio button and the whole row run this same pick.
                    val pick: () -> Unit = { choice.set(settings); changes.intValue++ }
                    ListItem(
                        headlineContent = { Text(getString(choice.label)) },
                        leadingContent = { RadioButton(selected = choice.isSet(settings), onClick = pick) },
                        modifier = Modifier.clickable(onClick = pick),
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is the destination's label, or empty when there is none.
        showToolbar(findNavController().currentDestination?.label?.toString().orEmpty())
    }

    /**
     * after maps 0 to manual, 1 to a day, 2 to a week and 3 to a month; for example, after = 2
     * sets only closeTabsAfterOneWeek, and 0 clears all three.
     */
    private fun closeTabs(settings: Settings, after: Int) {
        settings.closeTabsAfterOneDay = after == 1
        settings.closeTabsAfterOneWeek = after == 2
        settings.closeTabsAfterOneMonth = after == 3
    }

    /**
     * screen maps 0 to the homepage, 1 to the last tab and 2 to after four hours; each value in
     * 0..2 sets exactly one of the three flags.
     */
    private fun openingScreen(settings: Settings, screen: Int) {
        settings.alwaysOpenTheHomepageWhenOpeningTheApp = screen == 0
        settings.alwaysOpenTheLastTabWhenOpeningTheApp = screen == 1
        settings.openHomepageAfterFourHoursOfInactivity = screen == 2
    }

    private companion object {
        /** The stored value for never, which is also the setting's default. */
        const val NEVER = "pref_key_open_links_in_apps_never"
    }
}
