/*
 * Shows two single-choice groups, one for how many minutes an idle tab waits before it sleeps and
 * one for the most tabs kept awake, both backed by the shared settings store. Each row's selection
 * follows the store's flow, and each tap updates that flow and the stored preference together.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import org.mozilla.fenix.R

/**
 * De Javu Tabs & workspaces -> Tab sleep: when idle tabs go to sleep, and how many
 * tabs may stay awake.
 */
class DejavuTabSleepFragment : DejavuComposeFragment(R.string.dejavu_settings_tab_sleep) {

    @Composable
    override fun DejavuScreen() {
        // remember keeps the same store across recompositions instead of asking for it again on
        // each one.
        val settings = remember { dejavuSettings() }
        // Collected as state, so the selected row moves as soon as a tap or any other writer
        // changes the flow.
        val sleepMinutes by settings.tabSleepMinutes.collectAsState()
        val awakeLimit by settings.awakeTabLimit.collectAsState()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SettingsHint(stringResource(R.string.dejavu_tab_sleep_hint))

            SettingsHeader(stringResource(R.string.dejavu_tab_sleep_when))
            SLEEP_CHOICES.forEachIndexed { index, minutes ->
                val label = when (minutes) {
                    // 0 means never and 60 gets its own wording; any other value goes through the
                    // plural resource, so 10 is passed as both the quantity and the format
                    // argument.
                    0 -> stringResource(R.string.dejavu_tab_sleep_never)
                    60 -> stringResource(R.string.dejavu_tab_sleep_after_hour)
                    else -> pluralStringResource(R.plurals.dejavu_tab_sleep_after_minutes, minutes, minutes)
                }
                // Selection is an exact match, so a stored value missing from the list leaves no
                // row selected; the store's default of 20 is in the list. The click writes the
                // flow for the live selection and the preference under the key the store reads
                // when it is built, so the choice also survives a restart. Writing only one of
                // them would leave either the screen or the saved value stale.
                SettingsChoiceRow(
                    text = label,
                    selected = sleepMinutes == minutes,
                    onClick = {
                        settings._tabSleepMinutes.value = minutes
                        settings.prefs.edit().putInt("tab_sleep_minutes", minutes).apply()
                    },
                    modifier = settingsCard(index, SLEEP_CHOICES.size),
                )
            }

            SettingsHeader(stringResource(R.string.dejavu_tab_sleep_limit))
            // Each pair splits into the stored limit and its label; the store's default of 0
            // matches the no-limit row.
            AWAKE_LIMITS.forEachIndexed { index, (count, labelRes) ->
                SettingsChoiceRow(
                    text = stringResource(labelRes),
                    selected = awakeLimit == count,
                    onClick = {
                        settings._awakeTabLimit.value = count
                        settings.prefs.edit().putInt("awake_tab_limit", count).apply()
                    },
                    modifier = settingsCard(index, AWAKE_LIMITS.size),
                )
            }
            SettingsHint(stringResource(R.string.dejavu_tab_sleep_limit_hint))

            Spacer(Modifier.height(8.dp))
        }
    }

    /**
     * List order is display order, and 0 comes last in both lists as the never or no-limit choice.
     */
    private companion object {
        // minutes; 0 = never go to sleep
        val SLEEP_CHOICES = listOf(10, 20, 60, 0)

        // (awake limit, label); 0 = no limit
        val AWAKE_LIMITS = listOf(
            3 to R.string.dejavu_tab_sleep_limit_3,
            6 to R.string.dejavu_tab_sleep_limit_6,
            10 to R.string.dejavu_tab_sleep_limit_10,
            20 to R.string.dejavu_tab_sleep_limit_20,
            0 to R.string.dejavu_tab_sleep_no_limit,
        )
    }
}
