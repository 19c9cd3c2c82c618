/*
 * Models relay API failures as a sealed exception with three cases, each deriving its message from
 * its own fields; the companion turns Rust error buffers into these cases.
 */
package mozilla.appservices.relay

sealed class RelayApiException: Exception() {
    class Api(
        val status: UShort, 
        val code: kotlin.String, 
        val detail: kotlin.String, 
    ) : RelayApiException() {
        /**
         * Rebuilt on each access from the three fields, e.g. "status=404, code=c, detail=d".
         */
        override val message
            get() = "status=${ status }, code=${ code }, detail=${ detail }"
    }
    
    class Network(
        val reason: kotlin.String, 
    ) : RelayApiException() {
        override val message
            get() = "reason=${ reason }"
    }
    
    class Other(
        val reason: kotlin.String, 
    ) : RelayApiException() {
        override val message
            get() = "reason=${ reason }"
    }
    

    // Lifts an error passed back from Rust into the matching exception.
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RelayApiException> {
        /**
         * Decoding is wholly delegated to FfiConverterTypeRelayApiError.
         */
        override fun lift(error_buf: RustBuffer): RelayApiException = FfiConverterTypeRelayApiError.lift(error_buf)
    }
}
