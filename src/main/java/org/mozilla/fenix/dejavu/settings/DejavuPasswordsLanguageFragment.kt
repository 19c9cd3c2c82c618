package org.mozilla.fenix.dejavu.settings

import android.os.Bundle
import androidx.preference.Preference
import mozilla.components.service.fxrelay.eligibility.Eligible
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.settings.requirePreference
import org.mozilla.fenix.utils.Settings

/**
 * Grouped settings node `passwords_language`: passwords, email masks, autofill,
 * accessibility, language, translation, page summaries and AI controls.
 * Some rows are hidden in [onCreate] and [update].
 */
class DejavuPasswordsLanguageFragment :
    DejavuSettingsGroupFragment(
        R.xml.dejavu_passwords_language_preferences,
        R.string.dejavu_settings_passwords_language,
        R.id.dejavuPasswordsLanguageFragment,
    ) {
    /**
     * Each entry pairs a preference key with the navigation destination its row opens.
     */
    override val entries = listOf(
        Entry(R.string.pref_key_passwords, R.id.savedLoginsAuthFragment),
        Entry(R.string.pref_key_email_masks, R.id.emailMasksSettingsFragment),
        Entry(R.string.pref_key_credit_cards, R.id.autofill_graph),
        Entry(R.string.pref_key_accessibility, R.id.accessibilityFragment),
        Entry(R.string.pref_key_language, R.id.localeSettingsFragment),
        Entry(R.string.pref_key_translation, R.id.translations_settings_graph),
        Entry(R.string.pref_key_page_summaries, R.id.pageSummariesSettingsFragment),
        Entry(R.string.pref_key_ai_controls, R.id.aiControlsFragment),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These visibilities are set once per fragment creation and are not rechecked in update.
        val components = requireComponents
        // Translation is gated by Nimbus and engine support; page summaries
        // and AI controls by their feature flags.
        findPreference<Preference>(getString(R.string.pref_key_translation))?.isVisible =
            FxNimbus.features.translations.value().globalSettingsEnabled &&
            components.core.store.state.translationEngine.isEngineSupported == true
        findPreference<Preference>(getString(R.string.pref_key_page_summaries))?.isVisible =
            components.settings.shakeToSummarizeFeatureFlagEnabled
        findPreference<Preference>(getString(R.string.pref_key_ai_controls))?.isVisible =
            components.settings.aiControlsFeatureFlagEnabled
    }

    /**
     * Unlike onCreate, these rows are recomputed on every update call, so they follow settings
     * changes.
     */
    override fun update(settings: Settings) {
        // "Autofill" relabel when the address feature is on.
        val ccPref = requirePreference<Preference>(R.string.pref_key_credit_cards)
        // Only the title changes; the row still opens the same autofill destination.
        ccPref.title = if (settings.addressFeature) getString(R.string.preferences_autofill) else getString(R.string.preferences_credit_cards_2)
        val components = requireComponents
        // Email masks stay hidden unless the feature is on AND the account is eligible.
        findPreference<Preference>(getString(R.string.pref_key_email_masks))?.isVisible =
            settings.isEmailMaskFeatureEnabled &&
            components.relayEligibilityStore.state.eligibilityState is Eligible
        // This branch only hides rows; when autofill is supported their visibility is left as the
        // XML sets it.
        if (!settings.isAutofillSupported) {
            // Hide passwords and autofill where autofill isn't supported.
            requirePreference<Preference>(R.string.pref_key_passwords).isVisible = false
            ccPref.isVisible = false
        }
    }
}
