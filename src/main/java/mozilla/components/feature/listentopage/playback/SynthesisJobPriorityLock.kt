package mozilla.components.feature.listentopage.playback

/**
 * Synthesis arbitration between playback intents: a job may claim the lock unless a job
 * with a higher-priority [PlaybackIntent] already holds it.
 */
class SynthesisJobPriorityLock {
    inner class Handle(
        val intent: PlaybackIntent,
    ) {
        /**
         * Releases the lock if this handle still holds it; a no-op otherwise.
         */
        fun release() {
            if (holder == this) holder = null
        }
    }

    internal var holder: Handle? = null

    /**
     * Granted unless the current holder's intent compares higher than [intent]; a granted
     * claim replaces the current holder.
     */
    fun tryClaim(
        intent: PlaybackIntent,
    ): Handle? {
        val current = holder
        // An equal intent does not block, so a same-priority claim takes over. The displaced
        // handle's release then does nothing.
        if (current != null && intent < current.intent) return null
        return Handle(intent).also { holder = it }
    }
}
