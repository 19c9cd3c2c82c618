// Stand-in for the components library's account manager. The sign-in account service isn't
// rebuilt: this stand-in offers a plain local sign-in instead ([signInLocally]), which makes an
// account on this device with its own sync key, kept in shared preferences. Its token server is
// [tokenServerUrl] (the app's token server setting).
package mozilla.components.service.fxa.manager

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import mozilla.components.concept.sync.AccessTokenInfo
import mozilla.components.concept.sync.AccountObserver
import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.concept.sync.OAuthScopedKey
import mozilla.components.concept.sync.SyncStatusObserver
import mozilla.components.support.base.observer.ObserverRegistry

class FxaAccountManager(val context: Context, private val tokenServerUrl: () -> String) {
    private val observers = CopyOnWriteArrayList<AccountObserver>()
    private val prefs = context.getSharedPreferences("fxa_stand_in", Context.MODE_PRIVATE)

    /** Observers of the account's own syncs. */
    val syncStatusObserverRegistry = ObserverRegistry<SyncStatusObserver>()

    fun register(observer: AccountObserver) {
        observers.add(observer)
    }

    /** The signed-in account, or null. */
    fun authenticatedAccount(): OAuthAccount? = prefs.getString("email", null)?.let { LocalAccount() }

    /** Signs [email] in on this device, with a new sync key, and tells the observers. */
    fun signInLocally(email: String) {
        val key = ByteArray(64).also { SecureRandom().nextBytes(it) }
        prefs.edit().putString("email", email).putString("token", UUID.randomUUID().toString())
            .putString("key", Base64.encodeToString(key, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)).commit()
        val account = LocalAccount()
        observers.forEach { it.onAuthenticated(account) }
    }

    private inner class LocalAccount : OAuthAccount {
        override fun getTokenServerEndpointURL() = tokenServerUrl()

        override suspend fun getAccessToken(singleScope: String): AccessTokenInfo? {
            val token = prefs.getString("token", null) ?: return null
            val key = prefs.getString("key", null) ?: return null
            return AccessTokenInfo(singleScope, token, OAuthScopedKey("oct", singleScope, "1-local", key), Long.MAX_VALUE)
        }
    }
}
