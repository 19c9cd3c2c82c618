/*
 * Checks that hand-built error buffers lift into RelayApiException variants, and what two autofill
 * StoreHelpers return.
 */
package mozilla.appservices.relay

import java.nio.ByteBuffer
import mozilla.appservices.autofill.Store
import mozilla.appservices.autofill.StoreHelpers
import org.junit.Assert.assertEquals
import org.junit.Test

class RelayApiExceptionTest {
    /**
     * Appends a string as an Int length followed by its bytes, which is the layout the lift reads
     * back in these tests.
     */
    private fun ByteBuffer.str(s: String) = putInt(s.length).put(s.toByteArray())

    @Test
    fun `an error buffer lifts into the relay exception with its message`() {
        // Variant 1 with status, code and detail takes 4 + 2 + (4 + 5) + (4 + 9) = 28 of the 64
        // bytes. flip sets the limit at 28 and rewinds to 0, so reading starts at the variant.
        val api = ByteBuffer.allocate(64).putInt(1).putShort(429).str("limit").str("slow down").flip()
        val error = RelayApiException.ErrorHandler.lift(RustBuffer(api))
        assertEquals("status=429, code=limit, detail=slow down", (error as RelayApiException.Api).message)

        val network = ByteBuffer.allocate(32).putInt(2).str("offline").flip()
        assertEquals("reason=offline", RelayApiException.lift(RustBuffer(network)).message)
    }

    @Test
    fun `autofill store helpers name the store and hash as documented`() {
        assertEquals("StoreX", StoreHelpers.simpleNameWith(Store("db"), "X"))
        assertEquals(124, StoreHelpers.hashWith(1, 31, listOf(-28))) // a list whose hash is 3
    }
}
