/*
 * Connects the Dejavu Sync preferences on the account settings screen to DejavuSync. bind routes
 * toggles and clicks to DejavuSync. observeStatus collects DejavuSync.status, and show repaints
 * every preference from each status it receives. The five preferences are looked up once, when the
 * object is built, so they must already be on the fragment's screen by then. After each repaint,
 * onChanged is called.
 */
package org.mozilla.fenix.dejavu.sync

import android.text.format.DateUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import org.mozilla.fenix.R
import org.mozilla.fenix.settings.account.AccountSettingsFragment
import org.mozilla.fenix.settings.requirePreference

/** Wires the Dejavu Sync controls into the Account Settings screen. */
class DejavuAccountSync(
    val fragment: AccountSettingsFragment,
    val onChanged: () -> Unit,
) {
    val enabled = fragment.requirePreference<TwoStatePreference>(R.string.pref_key_dejavu_sync_enabled)
    val source: Preference = fragment.requirePreference(R.string.pref_key_dejavu_sync_source)
    val normalTabs = fragment.requirePreference<TwoStatePreference>(R.string.pref_key_dejavu_sync_normal_tabs)
    val turnOn: Preference = fragment.requirePreference(R.string.pref_key_dejavu_sync_turn_on)
    val hint: Preference = fragment.requirePreference(R.string.pref_key_dejavu_sync_hint)

    /** Attaches the preference listeners. */
    fun bind() {
        // The let block throws away whatever setEnabled returns and gives back true, so the switch
        // always takes the new value. The cast relies on a TwoStatePreference passing a Boolean.
        enabled.setOnPreferenceChangeListener { _, on -> DejavuSync.setEnabled(fragment.requireContext(), on as Boolean).let { true } }
        normalTabs.onPreferenceChangeListener = DejavuAccountSyncNormalTabsListener(this)
        turnOn.setOnPreferenceClickListener(DejavuAccountSyncTurnOnListener())
    }

    /** Keeps the Dejavu Sync preferences in step with the sync status while the view is started. */
    suspend fun observeStatus(viewLifecycle: LifecycleOwner) {
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // the next start, so show never runs on a stopped view. This call suspends until the
        // lifecycle is destroyed.
        viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DejavuSync.status.collect { show(it) }
        }
    }

    private fun show(status: DejavuSyncStatus) {
        val chosen = status.source
        val active = status.isOn
        val isFirefox = chosen == DejavuSyncSource.FIREFOX

        enabled.isChecked = status.enabled
        // A Firefox source locks the main switch in whatever state the status reports.
        enabled.isEnabled = !isFirefox

        normalTabs.isChecked = status.normalTabs
        // The regular-tabs switch can only be changed when sync is enabled and the source is not
        // Firefox.
        normalTabs.isEnabled = status.enabled && !isFirefox

        val context = fragment.requireContext()
        val sourceName = context.getString(
            when (chosen) {
                DejavuSyncSource.ZEN -> R.string.dejavu_sync_source_zen
                DejavuSyncSource.FIREFOX -> R.string.dejavu_sync_source_firefox
                null -> R.string.dejavu_sync_source_none
            },
        )

        // Order matters, and the first match wins: off, then syncing, then a problem, then no
        // source, then last-synced time. For example, an inactive status that also has problem
        // OFFLINE still shows the off text.
        val whenLine = when {
            !active -> context.getString(R.string.dejavu_sync_off)
            status.syncing -> context.getString(R.string.dejavu_sync_syncing)
            status.problem != null -> context.getString(
                when (status.problem) {
                    DejavuSyncProblem.NOT_SET_UP -> R.string.dejavu_sync_problem_not_set_up
                    DejavuSyncProblem.NOT_TURNED_ON -> R.string.dejavu_sync_problem_not_turned_on
                    DejavuSyncProblem.NEEDS_UPDATE -> R.string.dejavu_sync_problem_needs_update
                    DejavuSyncProblem.SIGN_IN_REQUIRED -> R.string.dejavu_sync_problem_sign_in
                    DejavuSyncProblem.OFFLINE -> R.string.dejavu_sync_problem_offline
                    DejavuSyncProblem.SERVER -> R.string.dejavu_sync_problem_server
                    DejavuSyncProblem.CHOOSE -> R.string.dejavu_sync_problem_choose
                    DejavuSyncProblem.NEED_TAB_SYNC -> R.string.dejavu_sync_problem_tabs_off
                    DejavuSyncProblem.NO_FIREFOX -> R.string.dejavu_sync_problem_no_firefox
                },
            )
            chosen == null -> context.getString(R.string.dejavu_sync_problem_choose)
            // A lastSynced of 0 or less counts as never synced. Otherwise the relative time is
            // rounded to whole minutes, because the minimum resolution is 60_000 ms.
            status.lastSynced > 0L -> context.getString(
                R.string.dejavu_sync_last_synced,
                DateUtils.getRelativeTimeSpanString(status.lastSynced, System.currentTimeMillis(), 60_000L).toString(),
            )
            else -> context.getString(R.string.dejavu_sync_never_synced)
        }
        // The summary puts the source name and the status line on two separate lines.
        source.summary = "$sourceName\n$whenLine"

        // Zen needs sync turned on there: offer the manual step.
        turnOn.isVisible = status.enabled &&
            status.source == DejavuSyncSource.ZEN &&
            status.problem == DejavuSyncProblem.NOT_TURNED_ON
        // The button cannot be pressed while a sync is in progress, even if it is visible.
        turnOn.isEnabled = !status.syncing

        hint.isVisible = chosen != null
        // The summary is only rewritten when a source is set, so the hidden hint keeps its
        // previous text.
        if (chosen != null) {
            hint.summary = fragment.requireContext().getString(
                when {
                    chosen == DejavuSyncSource.FIREFOX -> R.string.dejavu_sync_firefox_hint
                    // For the Zen source, the hint text changes depending on whether regular tabs
                    // are synced too.
                    status.normalTabs -> R.string.dejavu_sync_zen_hint_unpinned
                    else -> R.string.dejavu_sync_zen_hint
                },
            )
        }

        onChanged()
    }
}
