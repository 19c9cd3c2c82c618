// Stand-in for the Lens image search service, listening on this machine: takes multipart image
// uploads at /upload, keeps each image, and redirects to a results page that describes it.
package lens

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class LensServer {
    /** The images uploaded so far, oldest first. */
    val uploads: MutableList<ByteArray> = mutableListOf()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val uploadUrl: String get() = "http://127.0.0.1:${server.address.port}/upload"

    fun start(): LensServer = apply {
        server.createContext("/upload") { exchange ->
            val boundary = exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            val image = boundary?.takeIf { it.isNotEmpty() && exchange.requestMethod == "POST" }
                ?.let { imagePart(exchange.requestBody.readBytes(), it) }
            if (image == null) {
                exchange.sendResponseHeaders(400, -1)
            } else {
                val id = synchronized(uploads) { uploads += image; uploads.size - 1 }
                exchange.responseHeaders.add("Location", "/results/$id")
                exchange.sendResponseHeaders(303, -1)
            }
            exchange.close()
        }
        server.createContext("/results/") { exchange ->
            val image = exchange.requestURI.path.substringAfterLast('/').toIntOrNull()
                ?.let { synchronized(uploads) { uploads.getOrNull(it) } }
            val page = image?.let { "<html><body>Results for an image of ${it.size} bytes</body></html>".toByteArray() }
            exchange.sendResponseHeaders(if (page == null) 404 else 200, page?.size?.toLong() ?: -1)
            page?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** The bytes of the "encoded_image" part of a multipart body, or null when it has none. */
    private fun imagePart(body: ByteArray, boundary: String): ByteArray? {
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { "name=\"encoded_image\"" in it.substringBefore("\r\n\r\n") }
            ?: return null
        return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }
}
