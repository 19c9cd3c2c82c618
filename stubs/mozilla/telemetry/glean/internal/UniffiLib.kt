// Stand-in for the telemetry SDK's JNA bindings to its native library: the library object, call status,
// handle markers and cleaner. The library loads only when a native object is first made, never at start.
package mozilla.telemetry.glean.internal

import com.sun.jna.Native
import com.sun.jna.Structure
import java.lang.ref.Cleaner
import java.lang.reflect.Modifier

object UniffiWithHandle

object NoHandle

// The version of the calling contract that these bindings' converters speak.
private const val CONTRACT_VERSION = 1

fun findLibraryName(componentName: String): String = componentName

fun uniffiCheckContractApiVersion(lib: IntegrityCheckingUniffiLib) {
    val version = lib.ffi_glean_core_uniffi_contract_version()
    if (version != CONTRACT_VERSION) {
        throw RuntimeException("Native library speaks contract $version, bindings expect $CONTRACT_VERSION")
    }
}

// The expected checksum values are not in the tree, so this checks that every declared checksum export
// answers.
fun uniffiCheckApiChecksums(lib: IntegrityCheckingUniffiLib) {
    lib.javaClass.declaredMethods.filter { Modifier.isNative(it.modifiers) && "_checksum_" in it.name }
        .forEach { it.invoke(lib) }
}

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable
}

@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()
}

object UniffiNullRustCallStatusErrorHandler {
    fun lift(errorBuf: RustBuffer.ByValue) = InternalException("Error from a call that declares none")
}

fun uniffiCheckCallStatus(handler: UniffiNullRustCallStatusErrorHandler, status: UniffiRustCallStatus) {
    when (status.code.toInt()) {
        0 -> return
        1 -> throw handler.lift(status.error_buf)
        else -> throw InternalException(status.error_buf.bytes().toString(Charsets.UTF_8).ifEmpty { "Native call failed" })
    }
}

object UniffiLib {
    init {
        // The integrity checks run before any binding of this object is used.
        IntegrityCheckingUniffiLib
        Native.register(UniffiLib::class.java, findLibraryName("glean"))
    }

    val CLEANER: UniffiCleaner = object : UniffiCleaner {
        private val cleaner = Cleaner.create()

        override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
            cleaner.register(value, cleanUpTask).let { c -> object : UniffiCleaner.Cleanable { override fun clean() = c.clean() } }
    }

    external fun uniffi_glean_core_fn_constructor_eventmetric_new(
        meta: RustBuffer.ByValue, allowedExtraKeys: RustBuffer.ByValue, status: UniffiRustCallStatus,
    ): Long

    external fun uniffi_glean_core_fn_clone_eventmetric(handle: Long, status: UniffiRustCallStatus): Long

    external fun uniffi_glean_core_fn_free_eventmetric(handle: Long, status: UniffiRustCallStatus)

    external fun uniffi_glean_core_fn_method_eventmetric_record(
        handle: Long, extra: RustBuffer.ByValue, status: UniffiRustCallStatus,
    )

    external fun uniffi_glean_core_fn_method_eventmetric_test_get_num_recorded_errors(
        handle: Long, errorType: RustBuffer.ByValue, status: UniffiRustCallStatus,
    ): Int

    external fun uniffi_glean_core_fn_method_eventmetric_test_get_value(
        handle: Long, pingName: RustBuffer.ByValue, status: UniffiRustCallStatus,
    ): RustBuffer.ByValue
}
