package org.mozilla.fenix.dejavu.sync

// Holds sync retries off for the number of seconds it is given.
internal class BackoffUpdater(private val engine: SpacesSyncEngine) : (Any?) -> Unit {
    override fun invoke(seconds: Any?) {
        val secs = seconds as Long
        // Stores an absolute deadline in clock milliseconds, so 30 seconds at 1,000 gives 31,000.
        engine.backoffUntil = engine.clock.millis() + secs * 1_000L
    }
}
