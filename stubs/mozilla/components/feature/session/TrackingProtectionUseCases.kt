// Stand-in for the components library's tracking protection use cases, over what the engine reports in the store.
package mozilla.components.feature.session

import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.store.BrowserStore

class TrackingProtectionUseCases(private val store: BrowserStore) {
    val containsException = ContainsExceptionUseCase()

    inner class ContainsExceptionUseCase {
        /** Tells [onResult] whether the tab [tabId]'s site is exempt from tracking protection. */
        operator fun invoke(tabId: String, onResult: (Boolean) -> Unit) =
            onResult(store.state.findTab(tabId)?.trackingProtection?.ignoredOnTrackingProtection == true)
    }
}
