package org.mozilla.fenix.components

import android.content.Context
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.service.fxa.manager.FxaAccountManager

/**
 * The features that link the browser to the account: they act on [store] for [accountManager].
 */
class Services(val context: Context, val store: BrowserStore, val accountManager: FxaAccountManager)
