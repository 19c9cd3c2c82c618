package org.mozilla.fenix.dejavu.sync

import java.io.IOException

/** Sends the sync engines' HTTP requests. */
interface SyncHttp {
    @Throws(IOException::class)
    fun send(method: String, url: String, body: String?, headers: Map<String, String>): SyncResponse
}

/** A sync server's answer: the status, the headers and the whole body. */
class SyncResponse(val status: Int, val headers: Map<String, String>, val body: String) {
    val ok: Boolean get() = status in 200..299

    /** The header [name], whatever its case. */
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value
}
