package org.mozilla.fenix.dejavu.sync

import android.util.Base64
import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.concept.sync.SCOPE_SYNC
import org.json.JSONObject

/**
 * Trades [account]'s sync access token at its token server for storage access: the storage
 * endpoint and Hawk credentials the server gives, with the account's sync key (its first 32
 * bytes encrypt, the last 32 sign).
 */
internal suspend fun fetchSyncToken(http: SyncHttp, account: OAuthAccount): SyncToken {
    val access = account.getAccessToken(SCOPE_SYNC) ?: throw SyncHttpException(401)
    val key = access.key ?: throw SyncHttpException(401)
    val url = account.getTokenServerEndpointURL() ?: throw SyncHttpException(401)
    val response = http.send("GET", url, null, mapOf("Authorization" to "Bearer ${access.token}", "X-KeyID" to key.kid))
    if (!response.ok) throw SyncHttpException(response.status)
    val answer = JSONObject(response.body)
    val kSync = Base64.decode(key.k, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    return SyncToken(
        answer.getString("api_endpoint"),
        answer.getString("id"),
        answer.getString("key"),
        KeyBundle(kSync.copyOfRange(0, 32), kSync.copyOfRange(32, 64)),
    )
}
