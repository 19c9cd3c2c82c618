// Stand-in for the telemetry SDK's event extras: an event's extra keys and values as a map.
package mozilla.telemetry.glean.private_

interface EventExtras {
    fun toExtraRecord(): Map<String, String>
}

class NoExtras : EventExtras {
    override fun toExtraRecord(): Map<String, String> = emptyMap()
}
