// Stand-in for the components library's account manager: a plain stand-in for the sign-in account
// service that signs nobody in and talks to no server, so that the app's code that holds it runs.
package mozilla.components.service.fxa.manager

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import mozilla.components.concept.sync.AccountObserver
import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.concept.sync.SyncStatusObserver
import mozilla.components.support.base.observer.ObserverRegistry

class FxaAccountManager(val context: Context) {
    private val observers = CopyOnWriteArrayList<AccountObserver>()

    /** Observers of the account's own syncs. */
    val syncStatusObserverRegistry = ObserverRegistry<SyncStatusObserver>()

    fun register(observer: AccountObserver) {
        observers.add(observer)
    }

    /** The signed-in account: none, as nobody signs in here. */
    fun authenticatedAccount(): OAuthAccount? = null
}
