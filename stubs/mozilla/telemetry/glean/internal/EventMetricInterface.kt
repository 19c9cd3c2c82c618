// Stand-in for the telemetry SDK's native event-metric interface, with the types its calls take and give.
package mozilla.telemetry.glean.internal

interface Disposable {
    fun destroy()
}

interface EventMetricInterface {
    fun record(extra: Map<String, String>)
    fun testGetNumRecordedErrors(errorType: ErrorType): Int
    fun testGetValue(pingName: String?): List<RecordedEvent>?
}

// The tree names no error type; the native side counts errors by this type's ordinal.
enum class ErrorType

data class RecordedEvent(val category: String, val name: String, val extra: Map<String, String>?)

class InternalException(message: String) : Exception(message)
