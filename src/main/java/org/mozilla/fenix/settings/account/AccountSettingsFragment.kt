/*
 * Shows the account settings page from an XML resource and binds a DejavuAccountSync to it once
 * the view exists. Tapping that sync object's source row lays a full-window Compose overlay over
 * the screen. Status is observed in a coroutine that lives as long as the view.
 */
package org.mozilla.fenix.settings.account

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceFragmentCompat
import kotlinx.coroutines.launch
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.sync.DejavuAccountSync
import org.mozilla.fenix.dejavu.sync.DejavuAccountSyncContent
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.showToolbar

/**
 * The account settings page: the spaces sync controls ([DejavuAccountSync]); the sync source row
 * opens the source chooser over the screen.
 */
class AccountSettingsFragment : PreferenceFragmentCompat(), SystemInsetsPaddedFragment {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.account_settings_preferences, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // It is built with an empty callback and bound before its source row gets a click
        // listener.
        val sync = DejavuAccountSync(this) {}
        sync.bind()
        sync.source.setOnPreferenceClickListener {
            // The overlay goes into the window's decor view, so it covers the whole window,
            // toolbar included. Its content gets both the container and the overlay.
            val container = requireActivity().window.decorView as ViewGroup
            val overlay = ComposeView(requireContext())
            overlay.setContent { DejavuAccountSyncContent(sync, container, overlay) }
            container.addView(overlay)
            // Returning true marks the click as handled.
            true
        }
        // lifecycleScope of the view owner cancels this coroutine when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { sync.observeStatus(viewLifecycleOwner) }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar title is set again on every resume.
        showToolbar(getString(R.string.preferences_account_settings))
    }
}
