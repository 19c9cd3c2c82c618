// Stand-in for the application services' relay bindings: the buffer that errors come back in from the
// native side, and the converter that reads a relay error out of it.
package mozilla.appservices.relay

import java.nio.ByteBuffer

/** Bytes passed back from the native side, read big-endian. */
class RustBuffer(val data: ByteBuffer)

/** Turns an error buffer into the exception [E]. */
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer): E
}

/** Reads a [RelayApiException]: a 1-based variant index, then its fields (strings length-prefixed UTF-8). */
object FfiConverterTypeRelayApiError {
    fun lift(buf: RustBuffer): RelayApiException {
        val b = buf.data
        fun str() = String(ByteArray(b.getInt()).also { b.get(it) }, Charsets.UTF_8)
        return when (val variant = b.getInt()) {
            1 -> RelayApiException.Api(b.getShort().toUShort(), str(), str())
            2 -> RelayApiException.Network(str())
            3 -> RelayApiException.Other(str())
            else -> throw IllegalArgumentException("unknown relay error variant $variant")
        }
    }
}
