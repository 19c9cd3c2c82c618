package mozilla.components.feature.listentopage.playback

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Duration.Companion.seconds

import mozilla.components.feature.listentopage.synthesis.SpeechRate

/**
 * Gives the length of each chunk of one ordered chunk list: the measured duration when
 * known, else an estimate from the chunk's characters and a chars-per-second [rate].
 *
 * The [rate] is the configured one when given; otherwise it is calibrated from the
 * chunks that have been measured so far, and is null when none have.
 */
internal class ProgressMapper(
    val chunkCount: Int,
    val measuredDurationOf: (Int) -> Duration?,
    val charactersIn: (Int) -> Int,
    configured: SpeechRate?,
) {
    // A configured rate wins; otherwise calibrate from the measured chunks.
    val rate: SpeechRate? = configured ?: run {
        // Only measured chunks feed the calibration. For example, 300 chars over 20 s gives 15
        // chars per second.
        var chars = 0
        var seconds = 0.0
        for (index in 0 until chunkCount) {
            measuredDurationOf(index)?.let {
                chars += charactersIn(index)
                seconds += it.toDouble(DurationUnit.SECONDS)
            }
        }
        // Both sums must be positive, or the division would fail or give a zero rate.
        if (chars > 0 && seconds > 0) SpeechRate(chars.toDouble() / seconds) else null
    }

    /** Length of chunk [index] in ms; 0 when it is unmeasured and there is no rate. */
    fun lengthOf(index: Int): Long {
        measuredDurationOf(index)?.let { return it.inWholeMilliseconds }
        val rate = rate ?: return 0L
        // For example, 150 chars at 15 chars/s is 10 s, or 10000 ms.
        return (charactersIn(index) / rate.charsPerSecond).seconds.inWholeMilliseconds
    }
}
