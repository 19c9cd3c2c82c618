/*
 * Adapts SyncHttp onto a fetch Client by building a Request from the method name, url, optional
 * string body and header map. It copies the status, headers and UTF-8 body into a SyncResponse.
 */
package org.mozilla.fenix.dejavu.sync

import java.io.IOException
import java.util.concurrent.TimeUnit
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.Header
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request

class FetchSyncHttp(val client: Client) : SyncHttp {

    /**
     * Request.Method.valueOf throws for a name outside the enum, such as lowercase "get". Repeated
     * response header names keep only their last value in the map. use closes the response after
     * the body is read.
     */
    @Throws(IOException::class)
    override fun send(method: String, url: String, body: String?, headers: Map<String, String>): SyncResponse =
        client.fetch(
            Request(
                url,
                method = Request.Method.valueOf(method),
                headers = MutableHeaders(headers.map { Header(it.key, it.value) }),
                connectTimeout = 30L to TimeUnit.SECONDS,
                readTimeout = 60L to TimeUnit.SECONDS,
                body = body?.byteInputStream()?.let { Request.Body(it) },
                cookiePolicy = Request.CookiePolicy.OMIT
            )
        ).use { response ->
            SyncResponse(
                response.status,
                response.headers.associate { Pair(it.name, it.value) },
                response.body.string(Charsets.UTF_8)
            )
        }
}
