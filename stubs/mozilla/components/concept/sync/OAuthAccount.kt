// Stand-in for the components library's signed-in account: the sync access it gives (an access
// token with the account's sync key) and where its token server is.
package mozilla.components.concept.sync

interface OAuthAccount {
    fun getTokenServerEndpointURL(): String?

    suspend fun getAccessToken(singleScope: String): AccessTokenInfo?
}

/** An access token for [scope]; [key] is the scoped key that goes with it. */
data class AccessTokenInfo(val scope: String, val token: String, val key: OAuthScopedKey?, val expiresAt: Long)

/** A scoped key: [k] is its base64url bytes, [kid] its id. */
data class OAuthScopedKey(val kty: String, val scope: String, val kid: String, val k: String)

const val SCOPE_SYNC = "https://identity.mozilla.com/apps/oldsync"
