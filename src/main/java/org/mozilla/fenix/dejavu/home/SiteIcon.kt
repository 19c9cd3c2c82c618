/*
 * Draws a site's icon as a circle-cropped image at a fixed size, or a tinted globe glyph in its
 * place. SiteIcon chooses the source: a supplied bitmap is drawn directly, otherwise the icon
 * loader fetches one by url and private mode. Both the loading placeholder and generated icons go
 * to DefaultSiteIcon with the same size and modifier.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import mozilla.components.browser.icons.compose.Placeholder
import mozilla.components.browser.icons.compose.WithIcon
import mozilla.components.ui.icons.R
import org.mozilla.fenix.components.components

/**
 * The generic globe glyph shown in place of a site's favicon.
 */
@Composable
fun DefaultSiteIcon(size: Dp, modifier: Modifier) {
    // Unlike the favicon images, the glyph is not clipped to a circle, and its null
    // contentDescription marks it as decorative.
    Icon(
        painter = painterResource(R.drawable.mozac_ic_globe_24),
        contentDescription = null,
        modifier = modifier.size(size),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * A site's favicon at [size], cropped to a circle. Drawn from [bitmap] when one is given,
 * else loaded through `components.core.icons`. Falls back to a generic globe glyph while
 * loading and for generated icons.
 */
@Composable
fun SiteIcon(
    url: String,
    size: Dp,
    modifier: Modifier = Modifier,
    isPrivate: Boolean = false,
    bitmap: Bitmap? = null,
) {
    if (bitmap != null) {
        // Keyed on the bitmap, so the conversion reruns only when a different Bitmap is passed,
        // not on every recomposition.
        val imageBitmap = remember(bitmap) { bitmap.asImageBitmap() }
        Image(
            bitmap = imageBitmap,
            contentDescription = null,
            modifier = modifier.size(size).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        // Returning here skips the loader, so url and isPrivate have no effect when a bitmap is
        // given.
        return
    }
    components.core.icons.LoadableImage(url, isPrivate = isPrivate) {
        Placeholder { DefaultSiteIcon(size, modifier) }
        WithIcon { icon ->
            when (icon.source) {
                // Generated icons become the globe glyph, matching what the placeholder shows
                // while loading.
                mozilla.components.browser.icons.Icon.Source.GENERATOR -> DefaultSiteIcon(size, modifier)
                else -> Image(
                    painter = icon.painter,
                    contentDescription = null,
                    modifier = modifier.size(size).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
