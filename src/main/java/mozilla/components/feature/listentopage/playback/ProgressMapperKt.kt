@file:JvmName("ProgressMapperKt")

package mozilla.components.feature.listentopage.playback

import kotlin.ranges.coerceIn

/**
 * Maps one absolute stream position onto a chunk and the offset inside it (or null when
 * the list of chunk lengths is empty). Negative positions clamp to 0; anything at/past
 * the total clamps to the final chunk and its end -- "caught up".
 */
internal infix fun Long.chunkPositionAt(chunks: List<Long>): ChunkPosition? {
    if (chunks.isEmpty()) return null
    var start = 0L
    val t = if (this < 0) 0L else this
    chunks.forEachIndexed { i, chunkLength ->
        val end = start + chunkLength
        // The last chunk takes any later position, and coerceIn pins the offset to its length.
        // Lengths [1000, 2000] at 5000 give chunk 1, offset 2000.
        if (t < end || i == chunks.lastIndex) return ChunkPosition(i, (t - start).coerceIn(0L, chunkLength))
        start = end
    }
    return null // unreachable — loop always returns on a non-empty list
}
