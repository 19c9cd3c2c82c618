/*
 * Wraps a native event metric reached through an integer handle and forwards each method across
 * the FFI boundary. Construction either takes an existing handle or asks the native side for a new
 * one from metric metadata and permitted extra keys, then registers a cleaner that frees it. Every
 * method runs through callWithHandle, which raises a shared call counter, passes a cloned handle
 * to the native function, checks the returned status and lowers the counter again. The counter
 * starts at 1 for the construction reference, and destroy drops that reference once, so the native
 * object is freed only after in-flight calls finish.
 */
package mozilla.telemetry.glean.internal

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

public open class EventMetric: Disposable, AutoCloseable, EventMetricInterface
{

    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withHandle: UniffiWithHandle, handle: Long) {
        this.handle = handle
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(handle))
    }

    /**
     * @suppress
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(noHandle: NoHandle) {
        // With a zero handle and no cleaner, uniffiCloneHandle throws, so every metric method on
        // such an instance fails.
        this.handle = 0
        this.cleanable = null
    }

    constructor(meta: CommonMetricData, allowedExtraKeys: List<String>) :
        this(UniffiWithHandle, kotlin.run {
            val status = UniffiRustCallStatus()
            val newHandle = UniffiLib.uniffi_glean_core_fn_constructor_eventmetric_new(
                FfiConverterTypeCommonMetricData.lower(meta), FfiConverterSequenceString.lower(allowedExtraKeys), status)
            // The status is checked before the new handle reaches the primary constructor, which
            // registers it with the cleaner.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            newHandle
        })

    private val wasDestroyed = AtomicBoolean(false)
    // Holds 1 for the construction reference plus one per call in progress; cleanup runs when it
    // reaches 0.
    private val callCounter = AtomicLong(1)

    val handle: Long
    val cleanable: UniffiCleaner.Cleanable?

    override fun destroy() {
        // compareAndSet lets only the first destroy or close release the construction reference,
        // so the counter is not lowered twice.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // Release the reference held since construction; clean up
            // only when no method call is still in progress.
            if (this.callCounter.decrementAndGet() == 0L) {

                val cleanable = this.cleanable
                cleanable?.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithHandle(block: (handle: Long) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        while (true) {
            val c = this.callCounter.get()
            // Zero means destroy has run and cleanup has happened, so no new call may start.
            if (c == 0L) {
                error("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                error("${this.javaClass.simpleName} call counter would overflow")
            }
            // If another thread changed the counter between the read and the increment, the loop
            // retries. Example: counter 1, a call raises it to 2, destroy lowers it to 1, and the
            // call's finally lowers it to 0 and cleans.
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break
            }
        }

        try {
            // The call gets a fresh clone from uniffiCloneHandle rather than the stored handle.
            return block(this.uniffiCloneHandle())
        } finally {
            // Decrement the method call counter, then check if we can clean up
            if (this.callCounter.decrementAndGet() == 0L) {
                val cleanable = this.cleanable
                cleanable?.clean()
            }
        }
    }

    /**
     * @suppress
     */
    val uniffiIsDestroyed: Boolean
        get() = this.wasDestroyed.get()

    /**
     * @suppress
     */
    fun uniffiCloneHandle(): Long {
        if (this.handle == 0L) {
            throw InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        val status = UniffiRustCallStatus()
        val clonedHandle = UniffiLib.uniffi_glean_core_fn_clone_eventmetric(this.handle, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return clonedHandle
    }

    override fun `record`(extra: Map<String, String>) =
        
    callWithHandle {
        val status = UniffiRustCallStatus()
        val result = UniffiLib.uniffi_glean_core_fn_method_eventmetric_record(
            it, FfiConverterMapStringString.lower(extra),status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        result
    }

    override fun `testGetNumRecordedErrors`(`errorType`: ErrorType) : Int =
        callWithHandle {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.uniffi_glean_core_fn_method_eventmetric_test_get_num_recorded_errors(
                        it, FfiConverterTypeErrorType.lower(errorType),status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            // The native result is lifted to a Kotlin Int only after callWithHandle has lowered
            // the counter.
            FfiConverterInt.lift(it)
        }

    override fun `testGetValue`(`pingName`: String?) : List<RecordedEvent>? =
        callWithHandle {
            val status = UniffiRustCallStatus()
            val result = UniffiLib.uniffi_glean_core_fn_method_eventmetric_test_get_value(
                        it, FfiConverterOptionalString.lower(pingName),status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            result
        }.let {
            FfiConverterOptionalSequenceTypeRecordedEvent.lift(it)
        }

    /**
     * Frees the Rust-side object behind the handle when the wrapper is cleaned.
     */
    class UniffiCleanAction(private val handle: Long) : Runnable {
        override fun run() {
            // A zero handle has no native object behind it, so there is nothing to free.
            if (handle == 0L) {
                return
            }
            val status = UniffiRustCallStatus()
            UniffiLib.uniffi_glean_core_fn_free_eventmetric(handle, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    /**
     * @suppress
     */
    public companion object
}
