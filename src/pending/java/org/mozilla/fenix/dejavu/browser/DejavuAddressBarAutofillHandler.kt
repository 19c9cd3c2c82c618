/*
 * Routes autofill settings action keys to navigation from the autofill settings fragment, and
 * forwards toolbar events to a toolbar store. Sync sign-in and the two management screens navigate
 * directly. The add-address and add-credit-card keys first build a bundle that carries a null
 * entry under the editor's argument key, then navigate to that editor. The event dispatcher does
 * not depend on the handler; it only calls dispatch on its store with each event.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import java.io.Serializable
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import mozilla.components.concept.storage.Address
import mozilla.components.concept.storage.CreditCard
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.accounts.FenixFxAEntryPoint
import org.mozilla.fenix.settings.autofill.AutofillSettingFragment

/**
 * Routes autofill settings actions, identified by their string key, to the
 * matching navigation. Unknown keys are ignored.
 */
internal class DejavuAddressBarAutofillHandler(
    private val fragment: AutofillSettingFragment,
) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        // A null or non-String action makes this cast throw. Strings that match no branch fall
        // through and do nothing.
        when (action as String) {
            "sync sign in" -> fragment.findNavController().navigate(
                NavGraphDirections.actionGlobalTurnOnSync(FenixFxAEntryPoint.AutofillSetting),
            )
            "add address" -> {
                // The editor takes a null address argument, stored by its type.
                val bundle = Bundle()
                // Parcelable is tested first, so a type that implements both interfaces goes
                // through putParcelable. If the type implements neither, the bundle gets no
                // address key.
                if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
                    bundle.putParcelable("address", null)
                } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    bundle.putSerializable("address", null)
                }
                // Null navigation options mean the action's defaults from the navigation graph
                // apply.
                fragment.findNavController().navigate(
                    R.id.action_autofillSettingFragment_to_addressEditorFragment,
                    bundle,
                    null,
                )
            }
            "add credit card" -> {
                // The editor takes a null credit card argument, stored by its type.
                val bundle = Bundle()
                // CreditCard gets the same type check as Address, with creditCard as the key.
                if (Parcelable::class.java.isAssignableFrom(CreditCard::class.java)) {
                    bundle.putParcelable("creditCard", null)
                } else if (Serializable::class.java.isAssignableFrom(CreditCard::class.java)) {
                    bundle.putSerializable("creditCard", null)
                }
                fragment.findNavController().navigate(
                    R.id.action_autofillSettingFragment_to_creditCardEditorFragment,
                    bundle,
                    null,
                )
            }
            "manage addresses" -> fragment.findNavController().navigate(
                R.id.action_autofillSettingFragment_to_addressManagementFragment,
                bundleOf(),
                null,
            )
            "manage credit cards" -> fragment.navigateToCreditCardManagementFragment()
        }
    }
}

/** Forwards toolbar events to the [store]. */
internal class DejavuAddressBarEventDispatcher(
    private val store: BrowserToolbarStore,
) : (BrowserToolbarInteraction.BrowserToolbarEvent) -> Unit {
    override fun invoke(event: BrowserToolbarInteraction.BrowserToolbarEvent) {
        store.dispatch(event)
    }
}
