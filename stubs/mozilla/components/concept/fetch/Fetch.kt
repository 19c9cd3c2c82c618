// Stand-in for the components library's fetch concept: HTTP requests and responses, and a client
// that sends them over java.net.HttpURLConnection.
package mozilla.components.concept.fetch

import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/** Sends requests. */
abstract class Client {
    /** Sends [request] and returns the response; the caller closes it. */
    abstract fun fetch(request: Request): Response
}

data class Header(val name: String, val value: String)

/** A response's or request's headers, in order. */
interface Headers : Iterable<Header>

/**
 * Unlike the library's MutableHeaders, which can be appended to and set, this one copies the given
 * list once and offers only iteration.
 */
class MutableHeaders(headers: List<Header> = emptyList()) : Headers {
    private val headers = headers.toList()

    override fun iterator(): Iterator<Header> = headers.iterator()
}

data class Request(
    val url: String,
    val method: Method = Method.GET,
    val headers: MutableHeaders? = MutableHeaders(),
    val connectTimeout: Pair<Long, TimeUnit>? = null,
    val readTimeout: Pair<Long, TimeUnit>? = null,
    val body: Body? = null,
    /** Whether stored cookies go with the request; the client keeps no cookies, so none do. */
    val cookiePolicy: CookiePolicy = CookiePolicy.INCLUDE,
) {
    enum class Method { GET, HEAD, POST, PUT, PATCH, DELETE, OPTIONS, TRACE }

    enum class CookiePolicy { INCLUDE, OMIT }

    class Body(val stream: InputStream)
}

data class Response(
    val url: String,
    val status: Int,
    val headers: Headers,
    val body: Body,
) : Closeable {
    override fun close() = body.close()

    /** The response's content, read once. */
    open class Body(private val stream: InputStream, val contentType: String? = null) : Closeable {
        fun string(charset: Charset = Charsets.UTF_8): String = stream.use { it.readBytes().toString(charset) }

        fun <R> useStream(block: (InputStream) -> R): R = stream.use(block)

        override fun close() = stream.close()
    }
}

/** Sends requests with java.net.HttpURLConnection. */
class HttpURLConnectionClient : Client() {
    override fun fetch(request: Request): Response {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        connection.requestMethod = request.method.name
        // Redirects are always followed here, whereas the library's Request carries a redirect
        // choice (follow or manual), which this Request has no field for.
        connection.instanceFollowRedirects = true
        request.connectTimeout?.let { (time, unit) -> connection.connectTimeout = unit.toMillis(time).toInt() }
        request.readTimeout?.let { (time, unit) -> connection.readTimeout = unit.toMillis(time).toInt() }
        request.headers?.forEach { connection.addRequestProperty(it.name, it.value) }
        request.body?.let { body ->
            connection.doOutput = true
            connection.outputStream.use { out -> body.stream.use { it.copyTo(out) } }
        }
        val status = connection.responseCode
        val headers = MutableHeaders(
            connection.headerFields.flatMap { (name, values) -> if (name == null) emptyList() else values.map { Header(name, it) } },
        )
        val stream = (if (status >= 400) connection.errorStream else connection.inputStream) ?: ByteArrayInputStream(ByteArray(0))
        val body = object : Response.Body(stream, connection.contentType) {
            override fun close() {
                super.close()
                connection.disconnect()
            }
        }
        return Response(connection.url.toString(), status, headers, body)
    }
}
