// Stand-in for the telemetry SDK's value converters: they write Kotlin values into the byte buffers passed
// to the native library and read its answers back (big-endian; strings, lists and maps length-prefixed).
package mozilla.telemetry.glean.internal

import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    fun bytes(): ByteArray = data?.getByteArray(0, len.toInt()) ?: ByteArray(0)
}

/**
 * Puts the bytes in JVM-allocated JNA memory; the SDK's bindings have the native library allocate,
 * and then own, each buffer.
 */
private fun lower(body: DataOutputStream.() -> Unit): RustBuffer.ByValue {
    val bytes = ByteArrayOutputStream().also { DataOutputStream(it).body() }.toByteArray()
    return RustBuffer.ByValue().apply {
        if (bytes.isNotEmpty()) data = Memory(bytes.size.toLong()).apply { write(0, bytes, 0, bytes.size) }
        capacity = bytes.size.toLong()
        len = capacity
    }
}

private fun DataOutputStream.writeString(s: String) = s.toByteArray().let { writeInt(it.size); write(it) }

private fun DataOutputStream.writeStrings(list: List<String>) { writeInt(list.size); list.forEach { writeString(it) } }

private fun DataOutputStream.writeMap(map: Map<String, String>) {
    writeInt(map.size)
    map.forEach { (k, v) -> writeString(k); writeString(v) }
}

private fun DataInputStream.readString() = String(ByteArray(readInt()).also { readFully(it) })

private fun DataInputStream.readMap() = (1..readInt()).associate { readString() to readString() }

object FfiConverterInt {
    fun lift(value: Int) = value
}

object FfiConverterOptionalString {
    fun lower(value: String?) = lower { writeBoolean(value != null); value?.let { writeString(it) } }
}

object FfiConverterSequenceString {
    fun lower(value: List<String>) = lower { writeStrings(value) }
}

object FfiConverterMapStringString {
    fun lower(value: Map<String, String>) = lower { writeMap(value) }
}

object FfiConverterTypeErrorType {
    /**
     * Writes the zero-based ordinal, where UniFFI enum converters write ordinal plus one.
     */
    fun lower(value: ErrorType) = lower { writeInt(value.ordinal) }
}

object FfiConverterTypeCommonMetricData {
    fun lower(value: CommonMetricData) = lower {
        writeString(value.category)
        writeString(value.name)
        writeStrings(value.sendInPings)
        writeInt(value.lifetime.ordinal)
        writeBoolean(value.disabled)
        writeBoolean(value.dynamicLabel != null)
        value.dynamicLabel?.let { writeString(it) }
        writeBoolean(value.eventFlag)
    }
}

object FfiConverterOptionalSequenceTypeRecordedEvent {
    /**
     * Leaves the buffer unfreed; the SDK's lift frees it after reading.
     */
    fun lift(buf: RustBuffer.ByValue): List<RecordedEvent>? = DataInputStream(buf.bytes().inputStream()).run {
        if (!readBoolean()) return null
        List(readInt()) { RecordedEvent(readString(), readString(), if (readBoolean()) readMap() else null) }
    }
}
