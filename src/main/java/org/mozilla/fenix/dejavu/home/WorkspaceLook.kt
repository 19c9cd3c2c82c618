package org.mozilla.fenix.dejavu.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.io.File
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.workspaces.StarterWorkspaces
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper

/** The tint laid over a wallpaper so text stays readable: its [colors], drawn at [alpha]. */
data class Veil(val colors: List<Color>, val alpha: Float)

/** Wallpaper pictures read from `<filesDir>/dejavu_wallpapers`, kept once read. */
object WallpaperPictures {
    val cache = HashMap<String, ImageBitmap>()

    /** Reads the picture [file], or null when it can't be read. */
    suspend fun read(context: Context, file: String): ImageBitmap? = withContext(Dispatchers.IO) {
        val path = File(File(context.filesDir, "dejavu_wallpapers"), file).path
        runCatching { BitmapFactory.decodeFile(path) }.getOrNull()?.asImageBitmap()
    }?.also { cache[file] = it }
}

/** The looks offered for a workspace theme. */
val themePresets: List<WorkspaceTheme> = listOf(
    WorkspaceTheme.Gold,
    StarterWorkspaces.WorkTheme,
    WorkspaceTheme(listOf(0xFF7F7FD5.toInt(), 0xFF86A8E7.toInt(), 0xFF91EAE4.toInt()), 0.35f, 0f),
    WorkspaceTheme(listOf(0xFFEE9CA7.toInt(), 0xFFFFDDE1.toInt()), 0.35f, 0f),
    WorkspaceTheme(listOf(0xFF434343.toInt(), 0xFF000000.toInt()), 0.35f, 0f),
)

/** A gradient across [colors]; a single colour gives a plain fill. */
fun themeBrush(colors: List<Color>): Brush =
    if (colors.size < 2) SolidColor(colors.firstOrNull() ?: Color.Transparent) else Brush.linearGradient(colors)

/** A fine noise texture, laid over a theme for its grain. */
@Composable
fun rememberGrainBrush(): ShaderBrush = remember {
    val random = Random(7)
    val pixels = IntArray(64 * 64) { (random.nextInt(256) shl 24) or 0x808080 }
    val bitmap = Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888)
    ShaderBrush(ImageShader(bitmap.asImageBitmap(), TileMode.Repeated, TileMode.Repeated))
}

/** The gradient of [theme] at its opacity, across the draw area at [degrees]. */
fun themeGradient(theme: WorkspaceTheme, degrees: Float = 135f): ShaderBrush = object : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val colors = theme.colors.map { Color(it).copy(alpha = theme.opacity) }
        val radians = Math.toRadians(degrees.toDouble())
        val half = Offset(cos(radians).toFloat(), sin(radians).toFloat()) * (size.maxDimension / 2f)
        val center = Offset(size.width / 2f, size.height / 2f)
        return LinearGradientShader(center - half, center + half, if (colors.size < 2) colors + colors + Color.Transparent else colors)
    }
}

/** Draws [theme]: its gradient (left out over a [wallpaper]) and, by its texture, the [grain]. */
fun DrawScope.drawWorkspaceTheme(
    theme: WorkspaceTheme?,
    wallpaper: WorkspaceWallpaper? = null,
    gradientDegrees: Float = 135f,
    grain: ShaderBrush? = null,
    rootBounds: Rect? = null,
) {
    theme ?: return
    if (wallpaper == null) drawRect(themeGradient(theme, gradientDegrees), rootBounds?.topLeft ?: Offset.Zero, rootBounds?.size ?: size)
    if (grain != null && theme.texture > 0f) drawRect(grain, alpha = theme.texture)
}

/** Cross-fades the workspace tints [from] and [to] by [fraction], then lays the [grain] over them. */
fun DrawScope.drawWorkspaceTheme(from: ShaderBrush?, to: ShaderBrush?, fraction: Float, grain: ShaderBrush) {
    from?.let { drawRect(it, alpha = 1f - fraction) }
    to?.let { drawRect(it, alpha = fraction) }
    if (from != null || to != null) drawRect(grain, alpha = 0.04f)
}

/** The veil of the page at [index]; the private page ([selectedIndex]) has none. */
internal fun dejavuHomeVeilAt(selectedIndex: Int?, state: WorkspaceState, veils: Map<String, Veil?>, index: Int): Veil? =
    if (index == selectedIndex) null else state.workspaces.getOrNull(index)?.let { veils[it.id] }

/** The theme tint of the page at [index]; the private page ([selectedIndex]) has none. */
internal fun dejavuHomeGradientAt(selectedIndex: Int?, state: WorkspaceState, gradients: Map<String, ShaderBrush?>, index: Int): ShaderBrush? =
    if (index == selectedIndex) null else state.workspaces.getOrNull(index)?.let { gradients[it.id] }

/** The wallpaper of the page at [page]; the private page ([privateIndex]) has none. */
internal fun wallpaperAt(privateIndex: Int?, state: WorkspaceState, wallpapers: Map<String, WorkspaceWallpaper>, page: Int): WorkspaceWallpaper? =
    if (page == privateIndex) null else state.workspaces.getOrNull(page)?.let { wallpapers[it.id] }

/** A labelled slider. */
@Composable
fun SliderRow(label: Int, value: Float, range: ClosedFloatingPointRange<Float>, onChange: (Float) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(label), style = MaterialTheme.typography.labelLarge)
        Slider(value = value, onValueChange = onChange, valueRange = range)
    }
}

/** A round swatch of a theme's [colors]; null is the default look. */
@Composable
fun ThemeChoice(colors: List<Int>?, selected: Boolean, onClick: () -> Unit) {
    val label = stringResource(R.string.dejavu_workspace_theme_color)
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(themeBrush((colors ?: WorkspaceTheme.Gold.colors).map { Color(it) }))
            .border(if (selected) 3.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline, CircleShape)
            .clickable(onClick = onClick)
            .semantics {
                contentDescription = label
                this.selected = selected
            },
    )
}

/**
 * Theme colours of a workspace: the preset looks and a custom one ([onCustom] opens its colour
 * picker), then how strongly the look shows and its grain.
 */
@Composable
fun ThemeColors(theme: WorkspaceTheme?, onChange: (WorkspaceTheme) -> Unit, onCustom: () -> Unit) {
    val current = theme ?: WorkspaceTheme.Gold
    // The default look (no theme: gold), the presets, then the custom colours, picked when they match no preset.
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = ThemePresetsListLambda(theme, { onChange(it ?: WorkspaceTheme.Gold) }, current.colors.takeIf { colors -> themePresets.none { it.colors == colors } }, onCustom),
    )
    Row { SliderRowCall(R.string.dejavu_workspace_theme_intensity, current.opacity, 0f..1f, ThemeOpacityLambda(onChange, current))() }
}
