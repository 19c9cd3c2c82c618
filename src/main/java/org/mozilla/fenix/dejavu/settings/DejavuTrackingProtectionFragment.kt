/*
 * Builds one scrollable Compose settings screen for HTTPS-Only, DNS over HTTPS, tracker blocking,
 * security, calls and location, and site links. Most rows read their state from the app settings
 * or the DoH provider, and their handlers write changes back to settings and the engine. The rows
 * are collected as ProtectionRow values made by the companion helpers, and Section draws each one
 * as a switch, a ChoiceItem dropdown or a link. After every write a shared integer counter is
 * bumped, which recomposes the screen and recreates the DoH provider so the new values show.
 * Preference keys fixed by policy are fetched on each resume, and any row whose prefs include one
 * is turned into a disabled managed row. Two more pieces of state, a pending Warning and a custom
 * DNS flag, add a confirmation dialog or the custom DNS URL dialog below the list.
 */
package org.mozilla.fenix.dejavu.settings

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.browser.CallsAndLocation
import org.mozilla.fenix.dejavu.browser.JitAndWebGl
import org.mozilla.fenix.dejavu.browser.ProtectedTabs
import org.mozilla.fenix.dejavu.browser.Protection
import org.mozilla.fenix.dejavu.browser.ProtectionSettings
import org.mozilla.fenix.dejavu.browser.SiteFixes
import org.mozilla.fenix.dejavu.ui.DejavuDialog
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.settings.doh.DefaultDohSettingsProvider
import org.mozilla.fenix.settings.doh.ProtectionLevel
import org.mozilla.fenix.settings.doh.Provider
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import mozilla.components.compose.base.theme.AcornTheme
import mozilla.components.ui.icons.R as IconsR
import org.mozilla.fenix.compose.list.SwitchListItem
import org.mozilla.fenix.compose.list.TextListItem
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.ui.DejavuDropdownMenu
import org.mozilla.fenix.dejavu.ui.DejavuMenuItem
import org.mozilla.fenix.dejavu.ui.DejavuTextField
import org.mozilla.fenix.settings.doh.DohUrlValidator
import org.mozilla.fenix.settings.doh.UrlValidationException
import org.mozilla.geckoview.GeckoAppShell

/**
 * The tracking protection screen: HTTPS-Only, DNS over HTTPS, tracker blocking,
 * security, calls and location, and site settings in one list.
 *
 * Rows whose preference is fixed by policy are shown as managed instead of editable.
 */
class DejavuTrackingProtectionFragment : DejavuComposeFragment(
    R.string.dejavu_settings_tracking_protection,
) {
    /**
     * Runs again on every recomposition. The counter is read when keying the DoH provider, so any
     * bump re-runs the whole body and every row reads its setting from storage again instead of
     * holding its own copy.
     */
    @Composable
    override fun DejavuScreen() {
        val components = requireComponents
        // Some rows write this engine's settings directly (link stripping, Global Privacy
        // Control), and it supplies the managed preference keys on resume.
        val engine = components.core.engine
        // The settings owner is passed both to ProtectionSettings and to each new DoH provider.
        val owner = components.settings
        // Created once for this composition and kept across recompositions. The rows read and
        // write through its settings object and its context.
        val settings = remember { ProtectionSettings(requireContext(), owner) }

        // Bumped after every change so the rows and the DoH provider are read again.
        val refresh = remember { mutableIntStateOf(0) }
        // Preference keys fixed by policy.
        val managedKeys = remember { mutableStateOf(emptySet<String>()) }
        // The confirmation waiting to be shown: a non-null value puts a DejavuDialog over the
        // list, and null hides it. The GPS-only switch sets it directly, and the site fixes and
        // direct calls handlers are handed the same state.
        val warning = remember { mutableStateOf<Warning?>(null) }
        // True while the custom DNS dialog is shown. The Custom option of the DoH row sets it,
        // dismiss clears it, and it is also passed to the submit handler.
        val customDnsVisible = remember { mutableStateOf(false) }

        // Used after writes that need no new tracking policy and no reload, so the screen only
        // redraws.
        fun changed() = dejavuScreenChanged(refresh)

        // Used after tracker settings change: it builds and applies a new tracking protection
        // policy, reloads, and then redraws.
        fun applyTrackerPolicy() = dejavuScreenApplyTrackerPolicy(components, refresh)

        /** Whether any of this protection's preferences is fixed by policy. */
        fun Protection.managed(): Boolean = prefs.any { it in managedKeys.value }

        // Fires on every resume, including the first, so policy changes made while the screen was
        // in the background are picked up. Until the first resume the set is empty, and every row
        // is editable.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            managedKeys.value = engine.getManagedPrefKeys()
            // Changing the set already recomposes the rows that read managedKeys; the bump also
            // recreates the DoH provider and re-reads every row.
            changed()
        }

        // Keyed on the counter, so a fresh provider is created after each change. This way
        // selectedProvider and selectedProtectionLevel reflect the latest write.
        val provider = remember(refresh.intValue) { DefaultDohSettingsProvider(engine, owner) }
        // Null means DNS over HTTPS is off. In that case the strict row and the exceptions row are
        // left out.
        val selectedProvider = provider.selectedProvider
        // Strict when no provider is selected or the level is already MAX.
        val safeDnsLevel = selectedProvider == null || provider.selectedProtectionLevel == ProtectionLevel.Max
        // Name shown for the selected provider: the built-in's name or the custom URL's host.
        val dohMode = selectedProvider?.let {
            // If a custom URL parses without a host, the whole URL string is shown instead, so the
            // row still names what was entered.
            when (it) {
                is Provider.BuiltIn -> it.name
                is Provider.Custom -> Uri.parse(it.url).run { host ?: it.url }
            }
        }

        // The whole column scrolls as one. Each Section call adds a header and its rows in the
        // order they are written below.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Intro hint shown above every section.
            val honesty =
                stringResource(R.string.dejavu_protection_hint)
            SettingsHint(honesty)
            // ---- Connections ----
            val connectionsTitle =
                stringResource(R.string.dejavu_protection_section_connections)

            val httpsTitle =
                stringResource(R.string.preferences_https_only_title)

            // OFF whenever the main HTTPS-Only flag is false, whatever the private-tabs flag
            // holds. With the main flag on, the private flag picks PRIVATE; otherwise the result
            // is ALL. Example: main true and private false gives ALL.
            val httpsCurrent =
                if (!settings.settings.shouldUseHttpsOnly) {
                    ProtectedTabs.OFF
                } else if (settings.settings.shouldUseHttpsOnlyInPrivateTabsOnly) {
                    ProtectedTabs.PRIVATE
                } else {
                    ProtectedTabs.ALL
                }

            // When HTTPS_ONLY is managed, tabsRow returns a disabled managed row and ignores the
            // summary and the handler. Otherwise the picked ProtectedTabs value goes to the
            // handler built from settings, engine, owner and the counter.
            val httpsRow =
                tabsRow(
                    managed = Protection.HTTPS_ONLY.managed(),
                    title = httpsTitle,
                    current = httpsCurrent,
                    summaryRes =
                        when (httpsCurrent) {
                            // Summary resource chosen from the same three-way value used for the
                            // shown label.
                            ProtectedTabs.ALL -> R.string.dejavu_protection_https_only_all

                            ProtectedTabs.PRIVATE -> R.string.dejavu_protection_https_only_private

                            ProtectedTabs.OFF -> R.string.dejavu_protection_https_only_off
                        },
                    onSelect = DejavuTrackingProtectionFragmentLambda11(settings, engine, owner, refresh),
                )

            // Built by hand instead of through tabsRow, because its options come from the
            // provider's list plus Custom and Off rather than from ProtectedTabs.
            val dohRow =
                if (Protection.SECURE_DNS.managed()) {
                    managedRow(stringResource(R.string.preference_doh_title))
                } else {
                    // Only built-in providers become direct options. A custom provider is reached
                    // through the Custom option below.
                    val builtIns = provider.defaultProviders.filterIsInstance<Provider.BuiltIn>()
                    // The value shows a short label (a built-in name, the custom label or off).
                    // The description uses dohMode to show the built-in name or the custom host.
                    ProtectionRow.Choice(
                        label = stringResource(R.string.preference_doh_title),
                        value =
                            when (selectedProvider) {
                                // No selected provider means DNS over HTTPS is off.
                                null -> stringResource(R.string.preference_doh_off)

                                is Provider.BuiltIn -> selectedProvider.name

                                is Provider.Custom -> stringResource(R.string.preference_doh_provider_custom)
                            },
                        description =
                            if (dohMode != null) {
                                // dohMode is non-null exactly when a provider is selected, so this
                                // branch always has a name to insert.
                                stringResource(R.string.dejavu_protection_doh_on, dohMode)
                            } else {
                                stringResource(R.string.dejavu_protection_doh_off)
                            },
                        options =
                            builtIns.map { builtIn ->
                                Option(builtIn.name, builtIn == selectedProvider, false,
                                    DejavuTrackingProtectionFragmentLambda21(builtIn, safeDnsLevel, provider, refresh))
                            } +
                                listOf(
                                    Option(
                                        stringResource(R.string.preference_doh_provider_custom),
                                        selectedProvider is Provider.Custom,
                                        true,
                                    ) {
                                        // Custom only opens the URL dialog. Nothing is written
                                        // until the dialog submits, so the earlier selection stays
                                        // checked until then.
                                        customDnsVisible.value = true
                                    },
                                    Option(
                                        stringResource(R.string.preference_doh_off),
                                        selectedProvider == null,
                                        false,
                                        DejavuTrackingProtectionFragmentLambda23(safeDnsLevel, provider, refresh),
                                    ),
                                ),
                    )
                }

            // ---- Strict mode and the exceptions page ----
            // Only shown while a provider is selected.
            val strictRow =
                if (selectedProvider == null || dohMode == null) {
                    // A null row is dropped by listOfNotNull in the Connections section.
                    null
                } else {
                    // Checked mirrors safeDnsLevel, so a Max protection level shows as on. The
                    // current strict state is passed to the handler together with the selected
                    // provider.
                    switchRow(
                        managed = Protection.STRICT_DNS.managed(),
                        title = stringResource(R.string.dejavu_protection_doh_strict),
                        summary =
                            if (safeDnsLevel) {
                                // The strict summary names the provider that queries are bound to.
                                stringResource(R.string.dejavu_protection_doh_strict_on, dohMode)
                            } else {
                                stringResource(R.string.dejavu_protection_doh_strict_off)
                            },
                        checked = safeDnsLevel,
                        onChange = DejavuTrackingProtectionFragmentLambda24(selectedProvider, safeDnsLevel, provider, refresh),
                    )
                }

            // The exceptions page follows the same rule as the strict row: it is shown only while
            // a provider is selected.
            val exceptionsRow =
                if (selectedProvider == null) {
                    null
                } else {
                    // Opens the DoH settings destination. When DNS_EXCEPTIONS is managed, linkRow
                    // returns a disabled row and drops onClick.
                    linkRow(
                        title = stringResource(R.string.preference_doh_exceptions),
                        summary =
                            stringResource(
                                R.string.preference_doh_exceptions_summary,
                                stringResource(R.string.app_name),
                            ),
                        onClick = { findNavController().navigate(R.id.dohSettingsFragment) },
                        managed = Protection.DNS_EXCEPTIONS.managed(),
                    )
                }

            // Holds two to four rows. HTTPS-Only and DoH are always present; strict mode and
            // exceptions appear only with a provider selected.
            Section(
                title = connectionsTitle,
                rows =
                    listOfNotNull(
                        httpsRow,
                        dohRow,
                        strictRow,
                        exceptionsRow,
                    ),
            )

            // ---- Tracking Protection ----
            val trackingTitle =
                stringResource(R.string.dejavu_protection_section_trackers)
            // Tracking content uses the same three-way ProtectedTabs pick as HTTPS-Only. It is
            // stored as an on flag plus a selection string.
            val contentRow =
                tabsRow(
                    managed = Protection.TRACKING_CONTENT.managed(),
                    title = stringResource(R.string.dejavu_protection_tracking_content),
                    current =
                        when {
                            // The off flag wins over the selection string, which keeps its old
                            // value while blocking is off.
                            !settings.settings.blockTrackingContentInCustomTrackingProtection -> ProtectedTabs.OFF

                            // Only a selection equal to the private string resource maps to
                            // PRIVATE. Any other stored string, including one matching neither
                            // resource, counts as ALL.
                            settings.settings.blockTrackingContentSelectionInCustomTrackingProtection ==
                                settings.context.getString(R.string.private_string) -> ProtectedTabs.PRIVATE

                            else -> ProtectedTabs.ALL
                        },
                    summaryRes =
                        when (
                            when {
                                // The same mapping as current above, computed again to pick the
                                // summary resource.
                                !settings.settings.blockTrackingContentInCustomTrackingProtection -> ProtectedTabs.OFF

                                settings.settings.blockTrackingContentSelectionInCustomTrackingProtection ==
                                    settings.context.getString(R.string.private_string) -> ProtectedTabs.PRIVATE

                                else -> ProtectedTabs.ALL
                            }
                        ) {
                            ProtectedTabs.ALL -> R.string.dejavu_protection_tracking_content_all

                            ProtectedTabs.PRIVATE -> R.string.dejavu_protection_tracking_content_private

                            ProtectedTabs.OFF -> R.string.dejavu_protection_tracking_content_off
                        },
                ) { picked ->
                    settings.settings.blockTrackingContentInCustomTrackingProtection = picked != ProtectedTabs.OFF
                    // Picking OFF only clears the flag and leaves the selection string as it was.
                    // The read path ignores that string while the flag is false.
                    if (picked != ProtectedTabs.OFF) {
                        // Which tabs the blocking applies to.
                        settings.settings
                            .blockTrackingContentSelectionInCustomTrackingProtection =
                            if (picked == ProtectedTabs.PRIVATE) {
                                // The stored value is the localized resource text, which is the
                                // same text the read path compares against.
                                settings.context.getString(R.string.private_string)
                            } else {
                                settings.context.getString(R.string.all)
                            }
                    }
                    // Runs after both writes, so the new policy is created after the values are
                    // stored. The current session is then reloaded.
                    applyTrackerPolicy()
                }

            // Reads a property on the wrapper itself rather than on its settings object. The
            // handler is built from settings, components and the counter.
            val badCookiesRow =
                switchRow(
                    managed = Protection.CROSS_SITE_COOKIES.managed(),
                    title = stringResource(R.string.dejavu_protection_cookies),
                    checked = settings.blockCrossSiteCookies,
                    onText = R.string.dejavu_protection_cookies_on,
                    offText = R.string.dejavu_protection_cookies_off,
                    onChange = DejavuTrackingProtectionFragmentLambda27(settings, components, refresh),
                )

            // Groups the remaining tracker rows into one list of eight. It is appended after
            // tracking content and cross-site cookies.
            val riskyProtectionSwitches =
                run {
                    // A plain on/off switch. Its summary follows the checked state through onText
                    // and offText.
                    val row =
                        switchRow(
                            managed = Protection.CRYPTOMINERS.managed(),
                            title = stringResource(R.string.dejavu_protection_cryptominers),
                            checked = settings.settings.blockCryptominersInCustomTrackingProtection,
                            onText = R.string.dejavu_protection_cryptominers_on,
                            offText = R.string.dejavu_protection_cryptominers_off,
                            onChange = DejavuTrackingProtectionFragmentLambda28(settings, components, refresh),
                        )

                    val row1 =
                        switchRow(
                            managed = Protection.KNOWN_FINGERPRINTERS.managed(),
                            title = stringResource(R.string.dejavu_protection_fingerprinters),
                            checked = settings.settings.blockFingerprintersInCustomTrackingProtection,
                            onText = R.string.dejavu_protection_fingerprinters_on,
                            offText = R.string.dejavu_protection_fingerprinters_off,
                            onChange = DejavuTrackingProtectionFragmentLambda1(settings, components, refresh),
                        )

                    // Suspected fingerprinters default the other way from tracking content. Only a
                    // selection equal to the all string maps to ALL; any other value, known or
                    // not, maps to PRIVATE.
                    val row2 =
                        tabsRow(
                            managed = Protection.SUSPECTED_FINGERPRINTERS.managed(),
                            title = stringResource(R.string.dejavu_protection_suspected),
                            current =
                                when {
                                    !settings.settings.blockSuspectedFingerprintersInCustomTrackingProtection ->
                                        ProtectedTabs.OFF

                                    settings.settings.blockSuspectedFingerprintersSelectionInCustomTrackingProtection ==
                                        settings.context.getString(R.string.all) -> ProtectedTabs.ALL

                                    else -> ProtectedTabs.PRIVATE
                                },
                            summaryRes =
                                when (
                                    when {
                                        // The same mapping as current above, repeated to choose
                                        // the summary.
                                        !settings.settings.blockSuspectedFingerprintersInCustomTrackingProtection ->
                                            ProtectedTabs.OFF

                                        settings.settings.blockSuspectedFingerprintersSelectionInCustomTrackingProtection ==
                                            settings.context.getString(R.string.all) -> ProtectedTabs.ALL

                                        else -> ProtectedTabs.PRIVATE
                                    }
                                ) {
                                    ProtectedTabs.ALL -> R.string.dejavu_protection_suspected_all

                                    ProtectedTabs.PRIVATE -> R.string.dejavu_protection_suspected_private

                                    ProtectedTabs.OFF -> R.string.dejavu_protection_suspected_off
                                },
                        ) { picked ->
                            settings.settings.blockSuspectedFingerprintersInCustomTrackingProtection =
                                picked != ProtectedTabs.OFF
                            // As with tracking content, OFF keeps the previous selection string.
                            if (picked != ProtectedTabs.OFF) {
                                settings.settings
                                    .blockSuspectedFingerprintersSelectionInCustomTrackingProtection =
                                    if (picked == ProtectedTabs.ALL) {
                                        // ALL stores the all string, and both PRIVATE and anything
                                        // else store the private string, matching the read path
                                        // above.
                                        settings.context.getString(R.string.all)
                                    } else {
                                        settings.context.getString(R.string.private_string)
                                    }
                            }
                            // Applied after the writes, so the new policy is built once the values
                            // are stored.
                            applyTrackerPolicy()
                        }

                    val row3 =
                        switchRow(
                            managed = Protection.REDIRECT_TRACKERS.managed(),
                            title = stringResource(R.string.dejavu_protection_redirect),
                            checked = settings.settings.blockRedirectTrackersInCustomTrackingProtection,
                            onText = R.string.dejavu_protection_redirect_on,
                            offText = R.string.dejavu_protection_redirect_off,
                            onChange = DejavuTrackingProtectionFragmentLambda3(settings, components, refresh),
                        )

                    // Writes both the stored setting and the engine's queryParameterStripping
                    // flag. Unlike the tracker rows, it ends with a redraw only, with no policy
                    // rebuild and no reload.
                    val row4 =
                        switchRow(
                            managed = Protection.LINK_TRACKING.managed(),
                            title = stringResource(R.string.dejavu_protection_links),
                            checked = settings.settings.stripLinkTracking,
                            onText = R.string.dejavu_protection_links_on,
                            offText = R.string.dejavu_protection_links_off,
                        ) { on ->
                            settings.settings.stripLinkTracking = on
                            // Set on the engine here, so it takes effect without going through the
                            // tracking policy factory.
                            engine.settings.queryParameterStripping = on
                            changed()
                        }

                    val row5 =
                        switchRow(
                            managed = Protection.GLOBAL_PRIVACY_CONTROL.managed(),
                            title =
                                stringResource(
                                    R.string.preference_enhanced_tracking_protection_custom_global_privacy_control,
                                ),
                            checked = settings.settings.shouldEnableGlobalPrivacyControl,
                            onText = R.string.dejavu_protection_gpc_on,
                            offText = R.string.dejavu_protection_gpc_off,
                        ) { on ->
                            settings.settings.shouldEnableGlobalPrivacyControl = on
                            // The engine flag is set directly, and the row still goes through
                            // applyTrackerPolicy, which also reloads.
                            engine.settings.globalPrivacyControlEnabled = on
                            applyTrackerPolicy()
                        }

                    // Allow list, collapsed to three picks: all fixes, major fixes only, or none.
                    val current =
                        if (!settings.settings.customAllowListBaselineTrackingProtection) {
                            // Baseline off means OFF, whatever the convenience flag holds.
                            // Example: baseline true and convenience false gives MAJOR; both true
                            // gives ALL.
                            SiteFixes.OFF
                        } else if (settings.settings.customAllowListConvenienceTrackingProtection) {
                            SiteFixes.ALL
                        } else {
                            SiteFixes.MAJOR
                        }
                    // When SITE_FIXES is managed, the dropdown is replaced by a disabled row with
                    // the same title.
                    val allowListRow =
                        if (Protection.SITE_FIXES.managed()) {
                            managedRow(
                                stringResource(
                                    R.string.preference_enhanced_tracking_protection_allow_list_subheader,
                                ),
                            )
                        } else {
                            // Every SiteFixes entry has a label here, so getValue below finds one
                            // for current and for each option. An entry without a label would make
                            // getValue throw.
                            val labels =
                                mapOf(
                                    SiteFixes.ALL to stringResource(R.string.dejavu_protection_fixes_all),
                                    SiteFixes.MAJOR to stringResource(R.string.dejavu_protection_fixes_major),
                                    SiteFixes.OFF to stringResource(R.string.preference_doh_off),
                                )
                            // The value shows the label of the current pick, and the description
                            // explains what that pick allows.
                            ProtectionRow.Choice(
                                label =
                                    stringResource(
                                        R.string.preference_enhanced_tracking_protection_allow_list_subheader,
                                    ),
                                value = labels.getValue(current),
                                description =
                                    stringResource(
                                        when (current) {
                                            SiteFixes.ALL -> R.string.dejavu_protection_fixes_all_summary

                                            SiteFixes.MAJOR -> R.string.dejavu_protection_fixes_major_summary

                                            SiteFixes.OFF -> R.string.dejavu_protection_fixes_off_summary
                                        },
                                    ),
                                options =
                                    SiteFixes.entries.map { fix ->
                                        Option(
                                            labels.getValue(fix),
                                            fix == current,
                                            false,
                                        ) {
                                            // OFF waits for the warning's confirm; the others
                                            // are applied at once.
                                            DejavuTrackingProtectionFragmentLambda6(this@DejavuTrackingProtectionFragment, settings, components, refresh, warning)(fix)
                                        }
                                    },
                            )
                        }

                    // The exceptions list is never treated as managed, so it always links to the
                    // exceptions destination.
                    val row6 =
                        linkRow(
                            title =
                                stringResource(
                                    R.string.preferences_tracking_protection_exceptions,
                                ),
                            summary = stringResource(R.string.dejavu_protection_exceptions_summary),
                            onClick = { findNavController().navigate(R.id.exceptionsFragment) },
                            managed = false,
                        )

                    // This order is the order shown: cryptominers, known and suspected
                    // fingerprinters, redirect trackers, link stripping, GPC, site fixes, then
                    // exceptions.
                    listOf(row, row1, row2, row3, row4, row5, allowListRow, row6)
                }

            // Ten rows in all: tracking content and cross-site cookies, followed by the eight rows
            // above.
            Section(title = trackingTitle, rows = listOf(contentRow, badCookiesRow) + riskyProtectionSwitches)

            // Safe Browsing has no key in this build, so the row is shown disabled.
            val safeBrowsingTitle = stringResource(R.string.dejavu_settings_safe_browsing)
            // Reason text, shown as the description of the disabled switch.
            val safeBrowsingReason = stringResource(R.string.dejavu_settings_safe_browsing_no_key)
            // Built directly as a Switch with enabled false and a no-op handler, so it cannot be
            // toggled and never goes through the managed check.
            val safeBrowsingRow: ProtectionRow =
                ProtectionRow.Switch(
                    label = safeBrowsingTitle,
                    on = false,
                    description = safeBrowsingReason,
                    enabled = false,
                ) {}

            // ---- Security ----
            Section(
                title = stringResource(R.string.dejavu_protection_section_security),
                rows =
                    listOf(
                        safeBrowsingRow,
                        // The switch reads as a protection, so it shows the inverse of the setting.
                        switchRow(
                            managed = Protection.JIT.managed(),
                            title = stringResource(R.string.dejavu_protection_jit),
                            checked = !settings.settings.jitEnabled,
                            onText = R.string.dejavu_protection_jit_on,
                            offText = R.string.dejavu_protection_jit_off,
                            onChange = DejavuTrackingProtectionFragmentLambda9(settings, engine, owner, refresh),
                        ),
                        // Same for WebGL.
                        switchRow(
                            managed = Protection.WEBGL.managed(),
                            title = stringResource(R.string.dejavu_protection_webgl),
                            checked = !settings.settings.webGlEnabled,
                            onText = R.string.dejavu_protection_webgl_on,
                            offText = R.string.dejavu_protection_webgl_off,
                            onChange = DejavuTrackingProtectionFragmentLambda10(settings, engine, owner, refresh),
                        ),
                    ),
            )

            // ---- Calls and location ----
            // Both switches read as protections, so they show the inverse of the stored setting.
            Section(
                title = stringResource(R.string.dejavu_protection_section_calls_location),
                rows =
                    listOf(
                        switchRow(
                            managed = Protection.DIRECT_CALLS.managed(),
                            title = stringResource(R.string.dejavu_protection_direct_calls),
                            checked = !settings.settings.directCallConnections,
                            onText = R.string.dejavu_protection_direct_calls_on,
                            offText = R.string.dejavu_protection_direct_calls_off,
                            // With the protection on, directCallConnections is false and the ICE
                            // filter stays on (the relay-only prefs stay set). Turning the
                            // protection off waits for the warning's confirm.
                            onChange = DejavuTrackingProtectionFragmentLambda12(settings, engine, refresh, warning),
                        ),
                        switchRow(
                            managed = false,
                            title = stringResource(R.string.dejavu_protection_gps_only),
                            checked = !settings.settings.networkLocationEnabled,
                            onText = R.string.dejavu_protection_gps_only_on,
                            offText = R.string.dejavu_protection_gps_only_off,
                        ) { on ->
                            val apply = DejavuTrackingProtectionFragmentLambda36(settings, on, refresh)
                            // Turning network location off waits for the warning's confirm.
                            if (on) warning.value = Warning(R.string.dejavu_network_location_warning_title, R.string.dejavu_network_location_warning_message, R.string.dejavu_cancel, R.string.dejavu_turn_off, apply)
                            else apply()
                        },
                    ),
            )

            // ---- Site settings ----
            Section(
                title = stringResource(R.string.dejavu_protection_section_sites),
                rows =
                    listOf(
                        linkRow(
                            title = stringResource(R.string.preferences_site_settings),
                            summary = stringResource(R.string.dejavu_protection_site_settings),
                            onClick = DejavuTrackingProtectionFragmentLambda14(this@DejavuTrackingProtectionFragment),
                            managed = false,
                        ),
                        ProtectionRow.Link(
                            label = stringResource(R.string.preferences_data_collection),
                            description = stringResource(R.string.dejavu_protection_data_collection),
                            onClick = null,
                            enabled = true,
                        ),
                    ),
            )

            // Space below the last section.
            Spacer(Modifier.height(24.dp))
        }

        // Placed outside the Column, so the dialog is not part of the scrolled list. When the flag
        // is cleared, the dialog leaves composition and its typed text is dropped.
        if (customDnsVisible.value) {
            // Only a custom provider prefills the field. With a built-in provider or none
            // selected, the empty string makes the dialog start from the scheme prefix.
            val currentHost = (selectedProvider as? Provider.Custom)?.url.orEmpty()
            // Submit receives the validated URL. Its handler is built from the dialog flag, the
            // current strict state, the provider and the counter.
            CustomDnsDialog(
                initialUrl = currentHost,
                onDismiss = { customDnsVisible.value = false },
                onSubmit = DejavuTrackingProtectionFragmentLambda16(customDnsVisible, safeDnsLevel, provider, refresh),
            )
        }

        // Shown while a Warning is pending. The dismiss and button handlers are given the warning
        // state, and the action to confirm is carried inside the Warning itself, as the GPS switch
        // shows.
        warning.value?.let { message ->
            DejavuDialog(
                stringResource(message.title),
                DejavuTrackingProtectionFragmentLambda17(warning),
                { DejavuTrackingProtectionFragmentLambda18(message, warning)() },
            ) {
                // The body content is built from the pending Warning.
                DejavuTrackingProtectionFragmentLambda19(message)(this)
            }
        }
    }

    /**
     * These helpers keep no state of their own and take the counter and components as arguments.
     * The row builders are composable because they resolve string resources.
     */
    companion object {
        fun dejavuScreenChanged(refresh: MutableIntState) {
            // Readers care only that the value changes; wrapping past Int.MAX_VALUE still gives a
            // different value.
            refresh.intValue++
        }

        fun dejavuScreenApplyTrackerPolicy(components: Components, refresh: MutableIntState) {
            // A new policy is requested on every call rather than reused.
            val policy = components.core.trackingProtectionPolicyFactory.createTrackingProtectionPolicy()
            components.useCases.settingsUseCases.updateTrackingProtection(policy)
            // The reload follows the update, so the current session loads again under the new
            // policy.
            components.useCases.sessionUseCases.reload()
            // The redraw comes last, after the engine side has been updated.
            dejavuScreenChanged(refresh)
        }

        /**
         * Used for every row kind when a preference is managed. It gives a disabled link with no
         * click handler, and the managed description replaces the row's own text.
         */
        @Composable
        fun managedRow(title: String): ProtectionRow.Link =
            ProtectionRow.Link(
                label = title,
                description = stringResource(R.string.dejavu_protection_managed),
                onClick = null,
                enabled = false,
            )

        /**
         * A link row, or a managed row when the setting is fixed by policy.
         */
        @Composable
        fun linkRow(
            title: String,
            summary: String,
            onClick: () -> Unit,
            managed: Boolean,
        ): ProtectionRow.Link =
            if (managed) {
                // Managed wins: the title is kept, and the summary and onClick are dropped.
                managedRow(title)
            } else {
                ProtectionRow.Link(
                    label = title,
                    description = summary,
                    onClick = onClick,
                    enabled = true,
                )
            }

        /**
         * The base switch builder. When managed, it returns a managed row and drops checked,
         * summary and onChange.
         */
        @Composable
        fun switchRow(
            managed: Boolean,
            title: String,
            summary: String,
            checked: Boolean,
            onChange: (Boolean) -> Unit,
        ): ProtectionRow =
            if (managed) {
                managedRow(title)
            } else {
                ProtectionRow.Switch(
                    label = title,
                    on = checked,
                    description = summary,
                    enabled = true,
                    onChange = onChange,
                )
            }

        /**
         * An overload that picks the summary from two resource IDs. Example: checked true shows
         * onText and false shows offText; the managed branch of the base builder then ignores the
         * result.
         */
        @Composable
        fun switchRow(
            managed: Boolean,
            title: String,
            checked: Boolean,
            onText: Int,
            offText: Int,
            onChange: (Boolean) -> Unit,
        ): ProtectionRow =
            switchRow(
                managed = managed,
                title = title,
                summary =
                    stringResource(
                        if (checked) onText else offText,
                    ),
                checked = checked,
                onChange = onChange,
            )

        /**
         * A three-way dropdown for ALL, PRIVATE and OFF. current picks both the shown value and
         * the check mark, and summaryRes is resolved into the description.
         */
        @Composable
        fun tabsRow(
            managed: Boolean,
            title: String,
            current: ProtectedTabs,
            summaryRes: Int,
            onSelect: (ProtectedTabs) -> Unit,
        ): ProtectionRow =
            if (managed) {
                // In the managed case current, summaryRes and onSelect are all unused.
                managedRow(title)
            } else {
                // OFF reuses the DoH off string. Every ProtectedTabs entry has a label, so
                // getValue always finds one.
                val labels =
                    mapOf(
                        ProtectedTabs.ALL to stringResource(
                            R.string.preference_enhanced_tracking_protection_custom_tracking_content_1,
                        ),
                        ProtectedTabs.PRIVATE to stringResource(
                            R.string.preference_enhanced_tracking_protection_custom_tracking_content_2,
                        ),
                        ProtectedTabs.OFF to stringResource(
                            R.string.preference_doh_off,
                        ),
                    )
                val value = labels.getValue(current)
                // Options follow the order of ProtectedTabs.entries. Each option's handler is
                // built from onSelect and that option.
                ProtectionRow.Choice(
                    label = title,
                    value = value,
                    description = stringResource(summaryRes),
                    options =
                        ProtectedTabs.entries.map { option ->
                            Option(
                                labels.getValue(option),
                                option == current,
                                false,
                                DejavuTrackingProtectionFragmentLambda35(onSelect, option),
                            )
                        },
                )
            }
    }
}

/**
 * Draws the section header, then each row with a modifier chosen from its index and the row count.
 * An empty list leaves just the header.
 */
@Composable
fun Section(title: String, rows: List<ProtectionRow>) {
    SettingsHeader(title)
    rows.forEachIndexed { index, row ->
        val m = settingsCard(index, rows.size)
        // Covers all three row kinds. Switches and links use the shared list items, with up to
        // three label lines and unlimited description lines.
        when (row) {
            is ProtectionRow.Switch -> SwitchListItem(
                label = row.label,
                maxLabelLines = 3,
                description = row.description,
                maxDescriptionLines = Int.MAX_VALUE,
                checked = row.on,
                enabled = row.enabled,
                showSwitchAfter = true,
                onCheckedChange = row.onChange,
                modifier = m,
            )

            is ProtectionRow.Choice -> ChoiceItem(row, m)

            is ProtectionRow.Link -> TextListItem(
                label = row.label,
                maxLabelLines = 3,
                description = row.description,
                maxDescriptionLines = Int.MAX_VALUE,
                enabled = row.enabled,
                onClick = row.onClick,
                modifier = m,
            )
        }
    }
}

/**
 * Shows the label and description on the left, and the current value with a chevron on the right.
 * Tapping anywhere on the row opens the option menu.
 */
@Composable
fun ChoiceItem(choice: ProtectionRow.Choice, modifier: Modifier) {
    // Belongs to this item alone and is kept across recompositions, so a tap opens only this row's
    // menu.
    var expanded by remember { mutableStateOf(false) }
    val space = AcornTheme.layout.space
    
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { expanded = true }
            .padding(horizontal = space.dynamic200, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column the width left over after the value and chevron.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(
                text = choice.label,
                style = AcornTheme.typography.subtitle1,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 3,
            )
            Text(text = choice.description, style = AcornTheme.typography.body2, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Spacer(Modifier.width(12.dp))
        Box {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Capped at 136 dp, so a long value cannot squeeze the label column off the row.
                Text(
                    text = choice.value,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                    textAlign = TextAlign.End,
                    modifier = Modifier.widthIn(max = 136.dp),
                )
                Icon(
                    painter = painterResource(IconsR.drawable.mozac_ic_chevron_down_20),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            // Placed inside the same Box as the value, so the menu opens from the value and
            // chevron.
            DejavuDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // A selection runs the option's handler first, then closes the menu.
                choice.options.forEach { opt ->
                    DejavuMenuItem(
                        text = opt.text,
                        leadingIcon = {
                            // Hidden rather than removed so unselected options stay aligned.
                            Icon(
                                painter = painterResource(IconsR.drawable.mozac_ic_checkmark_24),
                                contentDescription = null,
                                modifier = Modifier.alpha(if (opt.selected) 1f else 0f),
                            )
                        },
                        onClick = {
                            opt.onSelect()
                            expanded = false
                        },
                    )
                }
            }
        }
    }
}

/**
 * A text field dialog for a custom DNS over HTTPS URL. The URL is validated before it is handed
 * on.
 */
@Composable
fun CustomDnsDialog(
    initialUrl: String,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
) {
    // Starts from the given URL, or from the scheme prefix when that is empty. It is not keyed on
    // initialUrl, so it is read only when the dialog enters composition.
    var url by remember { mutableStateOf(initialUrl.ifEmpty { "https://" }) }
    // Resource id of the error being shown, or null when there is none.
    var errorRes by remember { mutableStateOf<Int?>(null) }
    // Add is enabled only while the text is not blank. The prefilled scheme prefix is not blank,
    // so pressing Add on it still goes to the validator.
    DejavuDialog(
        title = stringResource(R.string.preference_doh_provider_custom_dialog_title),
        onDismissRequest = onDismiss,
        buttons = {
            DejavuDialogButton(
                label = stringResource(R.string.preference_doh_provider_custom_dialog_cancel),
                onClick = onDismiss,
            )
            DejavuDialogButton(
                label = stringResource(R.string.preference_doh_provider_custom_dialog_add),
                onClick = {
                    try {
                        // The input is trimmed before validation, and onSubmit receives the
                        // validator's return value rather than the raw text. On either caught
                        // failure nothing is submitted, and the dialog stays open with the
                        // matching error.
                        onSubmit(DohUrlValidator.validate(url.trim()))
                    } catch (e: UrlValidationException.NonHttpsUrlException) {
                        errorRes = R.string.preference_doh_provider_custom_dialog_error_https
                    } catch (e: UrlValidationException.InvalidUrlException) {
                        errorRes = R.string.preference_doh_provider_custom_dialog_error_invalid
                    }
                },
                enabled = url.isNotBlank(),
                style = DejavuButtonStyle.Primary,
            )
        },
    ) {
        // Any edit clears the error, so a message never stays under text that has changed.
        DejavuTextField(
            modifier = Modifier.fillMaxWidth(),
            value = url,
            onValueChange = {
                url = it
                errorRes = null
            },
            label = stringResource(R.string.preference_doh_provider_custom_dialog_textfield),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
        // The error text appears under the field only while a resource id is set.
        errorRes?.let { ResId ->
            Text(
                text = stringResource(ResId),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}
