/*
 * Lists the Tabs & workspaces subpages and fills in their rows' summaries from the app settings
 * each time the page resumes. Taps are matched against the entries by the base class, which
 * navigates to the paired destination.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.preference.Preference

import org.mozilla.fenix.R
import org.mozilla.fenix.browser.browsingmode.BrowsingMode
import org.mozilla.fenix.settings.requirePreference
import org.mozilla.fenix.utils.Settings

/** De Javu -> Tabs & workspaces: a list of the existing subpages (no own content). */
class DejavuTabsWorkspacesFragment : DejavuSettingsGroupFragment(
    R.xml.dejavu_tabs_workspaces_preferences,
    R.string.dejavu_settings_tabs_workspaces,
    R.id.dejavuTabsWorkspacesFragment,
) {
    /**
     * Each key resource must resolve to the row's preference key in the page's XML, because the
     * base class compares getString(key) with the tapped row's key. A row with no entry falls back
     * to default handling.
     */
    override val entries = listOf(
        Entry(R.string.pref_key_tabs, R.id.tabsSettingsFragment),
        Entry(R.string.pref_key_dejavu_tab_sleep, R.id.dejavu_tab_sleep_graph),
        Entry(R.string.pref_key_dejavu_containers, R.id.dejavu_containers_graph),
        Entry(R.string.pref_key_home, R.id.homeSettingsFragment),
        Entry(R.string.pref_key_dejavu_external_links, R.id.dejavu_external_links_graph),
        Entry(R.string.pref_key_open_links_in_apps, R.id.openLinksInAppsFragment),
    )

    override fun update(settings: Settings) {
        // Looks up the row by its key resource.
        fun pref(key: Int): Preference = requirePreference(key)
        with(settings.appContext) {
            // The options are checked from one day to one month, and the first true one wins; if
            // none is true, the summary says tabs are closed manually.
            pref(R.string.pref_key_tabs).summary = when {
                settings.closeTabsAfterOneDay -> getString(R.string.close_tabs_after_one_day_summary)
                settings.closeTabsAfterOneWeek -> getString(R.string.close_tabs_after_one_week_summary)
                settings.closeTabsAfterOneMonth -> getString(R.string.close_tabs_after_one_month_summary)
                else -> getString(R.string.close_tabs_manually_summary)
            }
            // The stored value is compared with the preference-key strings themselves, so an unset
            // or unknown value falls through to the never summary.
            pref(R.string.pref_key_open_links_in_apps).summary = when (settings.openLinksInExternalApp) {
                getString(R.string.pref_key_open_links_in_apps_always) ->
                    if (settings.lastKnownMode == BrowsingMode.Normal) {
                        getString(R.string.preferences_open_links_in_apps_always)
                    } else {
                        getString(R.string.preferences_open_links_in_apps_ask)
                    }

                getString(R.string.pref_key_open_links_in_apps_ask) ->
                    getString(R.string.preferences_open_links_in_apps_ask)

                else -> getString(R.string.preferences_open_links_in_apps_never)
            }
        }
        // No summary when none of the opening-screen options is set
        pref(R.string.pref_key_home).summary = when {
            // The options are checked in this order, and the first true one sets the summary; null
            // clears any summary shown before.
            settings.alwaysOpenTheHomepageWhenOpeningTheApp -> getString(R.string.opening_screen_homepage_summary)
            settings.openHomepageAfterFourHoursOfInactivity ->
                getString(R.string.opening_screen_after_four_hours_of_inactivity_summary)
            settings.alwaysOpenTheLastTabWhenOpeningTheApp -> getString(R.string.opening_screen_last_tab_summary)
            else -> null
        }
    }
}
