/*
 * Renders workspace wallpapers in Compose: it loads pictures through `WallpaperPictures`,
 * cross-fades them while a pager scrolls, and builds the wallpaper settings section with tiles, a
 * preview, colour swatches and an intensity slider. Loading goes through `WallpaperImage`, which
 * shows a cached bitmap at once and otherwise reads the file in an effect. `WallpaperLayers` turns
 * the pager's fractional position from `getPosition` into a whole page plus a fade progress.
 * `veilOf` derives tinted gradient colours and an opacity from a wallpaper and the theme, and
 * `drawVeil` paints them as a diagonal gradient.
 */
package org.mozilla.fenix.dejavu.home

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import kotlin.math.floor
import kotlin.math.pow
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuPopup
import org.mozilla.fenix.dejavu.workspaces.WallpaperArt
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

@Composable
fun PictureColors(
    colors: List<Int>,
    isGlobal: Boolean,
) {
    // The same label describes the whole row of swatches to accessibility services, so the
    // individual circles carry no description.
    val label = stringResource(
        if (isGlobal) R.string.dejavu_workspace_wallpaper_colors else R.string.dejavu_workspace_wallpaper_colors_local,
    )
    Row(
        modifier = Modifier
            .padding(start = 4.dp)
            .semantics { contentDescription = label },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each entry is treated as an ARGB int and becomes one 14dp circle with an outline, so the
        // swatches stay visible against a surface of the same colour.
        colors.forEach { color ->
            val shape = CircleShape
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .clip(shape)
                    .background(Color(color), RectangleShape)
                    .border(1.dp, MaterialTheme.colorScheme.outline, shape),
            )
        }
    }
}

@Composable
fun WallpaperImage(
    wallpaper: WorkspaceWallpaper,
    modifier: Modifier,
    alpha: () -> Float = { 1f },
) {
    val file = wallpaper.file
    val context = LocalContext.current
    // The state is seeded from the cache, so a cached picture appears on the first frame. Keying
    // `remember` on the file drops the old bitmap when the file changes.
    val image = remember(file) { mutableStateOf<ImageBitmap?>(WallpaperPictures.cache[file]) }
    LaunchedEffect(file) {
        val cached = WallpaperPictures.cache[file]
        if (cached != null) {
            image.value = cached
            return@LaunchedEffect
        }
        // A failed read (null) keeps whatever bitmap was already shown rather than clearing it.
        image.value = WallpaperPictures.read(context, file) ?: image.value
    }
    // Nothing is emitted until some bitmap exists.
    val bitmap = image.value ?: return
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = modifier.graphicsLayer {
            // The alpha lambda is read inside the layer block, so pager-driven fades update the
            // layer without recomposing the image.
            this.alpha = alpha().coerceIn(0f, 1f)
            clip = true
        },
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun WallpaperLayers(pagerState: PagerState, wallpaperAt: (Int) -> WorkspaceWallpaper?) {
    // The whole page is the floor of the fractional position, for example 2.3 gives page 2.
    // Deriving it means recomposition happens only when the page number changes, not on every
    // scroll pixel.
    val current = remember(pagerState) { derivedStateOf { floor(pagerState.getPosition()).toInt() } }
    val outgoing = wallpaperAt(current.value)
    // `progress` reads the pager at draw time. At position 2.3 it is 0.3, so the outgoing picture
    // draws at alpha 0.7 over the incoming one.
    val progress = remember(pagerState, current) { { pagerState.getPosition() - current.value } }
    // The incoming picture is emitted first so it sits underneath. If there is no outgoing
    // wallpaper, the incoming one fades in by `progress` instead of being fully opaque.
    wallpaperAt(current.value + 1)?.let { incoming ->
        key(incoming.file) {
            WallpaperImage(
                wallpaper = incoming,
                modifier = Modifier.fillMaxSize(),
                alpha = { if (outgoing != null) 1f else progress() },
            )
        }
    }
    outgoing?.let { base ->
        key(base.file) {
            WallpaperImage(base, Modifier.fillMaxSize()) { 1f - progress() }
        }
    }
}

@Composable
fun WallpaperPreview(wallpaper: WorkspaceWallpaper) {
    // The picture below, the wallpaper's own veil on top.
    val configuration = LocalConfiguration.current
    val surface = MaterialTheme.colorScheme.surface
    val onSurface = MaterialTheme.colorScheme.onSurface
    val shape = RoundedCornerShape(12.dp)
    // The preview matches the screen's shape at a 64dp width. Clamping the height to at least 1
    // avoids dividing by zero.
    val ratio = configuration.screenWidthDp.toFloat() /
        configuration.screenHeightDp.coerceAtLeast(1)
    Box(
        modifier = Modifier
            .width(64.dp)
            .aspectRatio(ratio)
            .clip(shape)
            .background(surface, RectangleShape)
            .border(1.dp, DejavuPopup.edgeColor, shape),
        contentAlignment = Alignment.TopStart,
    ) {
        WallpaperImage(wallpaper, Modifier.fillMaxSize())
        // The veil is recomputed only when the wallpaper or the theme's surface colours change.
        val veil = remember(wallpaper, surface, onSurface) {
            veilOf(wallpaper, surface, onSurface)
        }
        Spacer(Modifier.fillMaxSize().drawBehind {
            // Passing the same list twice with `alpha1` 0 means no blending happens, and the
            // veil's alpha sets the opacity.
            drawVeil(veil.colors, veil.colors, 0f, veil.alpha)
        })
    }
}

@Composable
fun WallpaperSection(
    selected: WorkspaceWallpaper?,
    isGlobal: Boolean,
    screenshot: suspend (WallpaperArt) -> WorkspaceWallpaper?,
    onPick: suspend (Uri) -> WorkspaceWallpaper?,
    onWallpaper: (WorkspaceWallpaper) -> Unit,
    onIntensity: (Float) -> Unit,
) {
    Text(
        text = stringResource(
            if (isGlobal) R.string.dejavu_workspace_wallpaper_hint else R.string.dejavu_workspace_wallpaper_hint_local,
        ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Spacer(Modifier.size(8.dp))
    // A null result from drawing or importing a picture is ignored, so the selection stays
    // unchanged.
    WallpaperTiles(
        wallpaper = selected,
        onPick = { wallpaper -> if (wallpaper != null) onWallpaper(wallpaper) },
        drawArt = screenshot,
        importPicture = onPick,
        tileWidth = 56.dp,
    )
    // The preview, swatches and slider appear only once a wallpaper is selected.
    val chosen = selected ?: return
    val colors = chosen.colors
    Spacer(Modifier.size(12.dp))
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WallpaperPreview(chosen)
        if (colors.isNotEmpty()) {
            Spacer(Modifier.width(16.dp))
            PictureColors(colors, isGlobal)
        }
    }
    SliderRow(
        label = R.string.dejavu_workspace_theme_intensity,
        value = chosen.intensity,
        range = 0f..1f,
        onChange = onIntensity,
    )
}

/**
 * Tints each colour of the wallpaper to the surface's lightness and picks how opaque the veil
 * must be for the foreground to stay readable over it.
 */
fun veilOf(wallpaper: WorkspaceWallpaper, surface: Color, onSurface: Color): Veil {
    // Each colour keeps its a/b chroma scaled to 60% but takes its L lightness from the surface.
    // An empty colour list falls back to the surface alone.
    val colors = wallpaper.colors.map { color ->
        val lab = DoubleArray(3)
        ColorUtils.colorToLAB(Color(color).toArgb(), lab)
        val surfaceLab = DoubleArray(3)
        ColorUtils.colorToLAB(surface.toArgb(), surfaceLab)
        // The surface's lightness with the picture's hue at 60% chroma.
        Color(ColorUtils.LABToColor(surfaceLab[0], lab[1] * 0.6f, lab[2] * 0.6f))
    }.ifEmpty { listOf(surface) }
    // The middle entry stands in for the backdrop, for example index 2 of four colours.
    val center = colors[colors.size / 2]
    // When the foreground is brighter than the backdrop (a dark theme), the wallpaper's light
    // target is used; otherwise its dark one is used.
    val target = if (onSurface.luminance() > center.luminance()) wallpaper.light else wallpaper.dark
    val base = if (target != null) {
        val backdrop = center.luminance()
        val foreground = onSurface.luminance()
        // These are the sRGB transfer functions. Interpolation happens in encoded space, and the
        // result is converted back to linear luminance for the WCAG contrast ratio.
        val toEncoded = { v: Float -> if (v <= 0.0031308f) 12.92f * v else 1.055f * v.pow(1f / 2.4f) - 0.055f }
        val fromEncoded = { v: Float -> if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f) }
        val start = toEncoded(target)
        val end = toEncoded(backdrop)
        run {
            var step = 0f
            // Move from the target toward the centre colour until the foreground reaches 5.5:1.
            while (step < 1f) {
                val luma = fromEncoded(start + (end - start) * step)
                if ((maxOf(luma, foreground) + 0.05f) / (minOf(luma, foreground) + 0.05f) >= 5.5f) {
                    return@run step
                }
                step += 0.01f
            }
            1f
        }
    } else {
        // Without a target for this theme direction, the base opacity is a fixed 0.6.
        0.6f
    }
    // An intensity of 0.6 leaves the base as it is; higher intensity lowers the opacity. For
    // example, base 0.3 with intensity 0.8 gives 0.3 − 0.12 = 0.18, which is then clamped to
    // 0.15..0.92.
    return Veil(colors, (base + (0.6f - wallpaper.intensity) * 0.6f).coerceIn(0.15f, 0.92f))
}

fun DrawScope.drawVeil(
    colors: List<Color>,
    initial: List<Color>,
    alpha1: Float,
    alpha2: Float,
) {
    val width = size.width
    val height = size.height
    // Three gradient stops are sampled at index·size/3. With five colours that picks indices 0, 1
    // and 3; with one colour all three stops are the same colour.
    val colors = List(3) { index ->
        val start = colors[(index * colors.size / 3).coerceAtMost(colors.size - 1)]
        val stop = initial[(index * initial.size / 3).coerceAtMost(initial.size - 1)]
        // `alpha1` blends each stop from `colors` toward `initial`: 0 keeps `colors`, and 1 gives
        // `initial`.
        lerp(start, stop, alpha1)
    }
    // The gradient runs from the top-left to the bottom-right corner, and `alpha2` sets the whole
    // rectangle's opacity.
    drawRect(
        brush = Brush.linearGradient(
            colors,
            start = Offset.Zero,
            end = Offset(width, height),
        ),
        alpha = alpha2,
    )
}

/**
 * The offset fraction can be negative, for example page 3 with −0.2 gives 2.8, which
 * `WallpaperLayers` floors to page 2.
 */
fun PagerState.getPosition(): Float {
    return currentPage + currentPageOffsetFraction
}
