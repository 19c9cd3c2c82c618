/*
 * A single Function1 type carries one of three behaviours, chosen by the constructor that built
 * it: forwarding toolbar events to a store, labelling a search selector for accessibility and
 * tests, or building the autofill settings store for a fragment. Each constructor stores a kind
 * tag and one captured value. invoke switches on the tag and casts both the captured value and its
 * argument, so callers must pass the argument type that matches the constructor used, or a
 * ClassCastException is thrown.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.contentDescription
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import org.mozilla.fenix.browser.BaseBrowserFragmentLambda10
import org.mozilla.fenix.components.LogMiddleware
import org.mozilla.fenix.ext.application
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.settings.autofill.AutofillSettingFragment
import org.mozilla.fenix.settings.autofill.AutofillSettingFragmentLambda13
import org.mozilla.fenix.settings.autofill.AutofillSettingFragmentLambda15
import org.mozilla.fenix.settings.autofill.ui.AutofillSettingsMiddleware
import org.mozilla.fenix.settings.autofill.ui.AutofillSettingsState
import org.mozilla.fenix.settings.autofill.ui.AutofillSettingsStore
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction

internal class DejavuAddressBarLambda11 : Function1<Any, Any> {
    // Selects which of the three bodies below this instance runs.
    private val kind: Int
    /**
     * Holds the store, the name or the fragment, depending on kind.
     */
    private val captured: Any

    constructor(store: BrowserToolbarStore) {
        kind = 0
        captured = store
    }

    constructor(name: String) {
        kind = 1
        captured = name
    }

    constructor(fragment: AutofillSettingFragment) {
        kind = 2
        captured = fragment
    }

    /**
     * Returns Unit for kinds 0 and 1, and a new AutofillSettingsStore for kind 2.
     */
    override fun invoke(argument: Any): Any {
        when (kind) {
            0 -> {
                val event = argument as BrowserToolbarInteraction.BrowserToolbarEvent
                (captured as BrowserToolbarStore).dispatch(event)
                return Unit
            }
            1 -> {
                val receiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = captured as String
                // The test tag is fixed, while the description comes from the captured name.
                receiver.testTag = "SEARCH_SELECTOR"
                return Unit
            }
            else -> {
                // requireContext and requireComponents throw if the fragment is not attached, so
                // this kind must run while the fragment is attached.
                val fragment = captured as AutofillSettingFragment
                val state = argument as AutofillSettingsState
                // Logging middleware is listed first, followed by the autofill middleware, which
                // is built from the fragment's autofill storage, its account manager and four
                // fragment-bound callbacks.
                val middleware = listOf(
                    LogMiddleware("AutofillSettingsStore", AutofillSettingFragmentLambda13(0)),
                    AutofillSettingsMiddleware(
                        fragment.requireContext().application.components.core.autofillStorage,
                        fragment.requireComponents.backgroundServices.accountManager,
                        BaseBrowserFragmentLambda10(fragment, 1),
                        AutofillSettingFragmentLambda15(fragment),
                        DejavuAddressBarLambda17(fragment, 1),
                        DejavuAddressBarLambda18(fragment, 1),
                    ),
                )
                // A new store is built on every call, seeded with the given state.
                return AutofillSettingsStore(state, middleware)
            }
        }
    }
}
