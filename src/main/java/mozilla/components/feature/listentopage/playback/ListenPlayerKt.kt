@file:JvmName("ListenPlayerKt")

package mozilla.components.feature.listentopage.playback

import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

import java.io.File

/**
 * Builds the [MediaItem] Media3 plays for this audio [File]. The article's title becomes
 * the item's title and [ArticleDisplayData.site] becomes its artist.
 */
internal fun File.toMediaItem(data: ArticleDisplayData): MediaItem =
    MediaItem.Builder()
        .setUri(Uri.fromFile(this))
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(data.title)
                .setArtist(data.site)
                .build(),
        )
        .build()
