// Stand-in for the components library's compose base theme: theme choices, colour tokens, gradients,
// type scale and spacing, drawn plainly from Material3 values.
package mozilla.components.compose.base.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.utils.ColorStop
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/** The theme a user can pick. */
enum class Theme { Light, Dark, Oled, System }

/** The colour tokens the app sets. */
data class AcornColors(
    val brand: Color,
    val bgLayout1: Color,
    val bgLayout2: Color,
    val bgLayout3: Color,
    val textAccent: Color,
    val textSecondary: Color,
    val textInvertedPrimary: Color,
    val borderLayout: Color,
    val brandSearch: Color,
)

private fun paletteOf(s: ColorScheme) = AcornColors(
    brand = s.primary,
    bgLayout1 = s.surface,
    bgLayout2 = s.surfaceVariant,
    bgLayout3 = s.inverseSurface,
    textAccent = s.onPrimary,
    textSecondary = s.onSurfaceVariant,
    textInvertedPrimary = s.inverseOnSurface,
    borderLayout = s.outline,
    brandSearch = s.surfaceContainerHigh,
)

val lightColorPalette: AcornColors = paletteOf(lightColorScheme())
val darkColorPalette: AcornColors = paletteOf(darkColorScheme())
val oledColorPalette: AcornColors = darkColorPalette.copy(bgLayout1 = Color.Black, brandSearch = Color.Black)

/** How a gradient runs. */
sealed interface AcornGradientType {
    /** A straight gradient at [angle] degrees: 0 runs upwards, 90 to the right. */
    data class Linear(val angle: Float) : AcornGradientType
}

/** A gradient of [stops] laid out by [type]. */
data class AcornGradient(val type: AcornGradientType, val stops: List<ColorStop>) {
    /** The gradient as a brush spanning whatever it paints. */
    val brush: Brush
        get() = object : ShaderBrush() {
            override fun createShader(size: Size): Shader {
                val a = Math.toRadians((type as AcornGradientType.Linear).angle.toDouble())
                val dx = sin(a).toFloat()
                val dy = -cos(a).toFloat()
                val half = (abs(size.width * dx) + abs(size.height * dy)) / 2f
                val c = size.center
                return LinearGradientShader(
                    from = Offset(c.x - dx * half, c.y - dy * half),
                    to = Offset(c.x + dx * half, c.y + dy * half),
                    colors = stops.map { it.color },
                    colorStops = stops.map { it.position },
                )
            }
        }
}

private fun gradient(start: Color, end: Color) =
    AcornGradient(AcornGradientType.Linear(90f), listOf(ColorStop(start, 0f), ColorStop(end, 1f)))

/** The gradients of one theme. */
data class AcornGradientScheme(
    val primary: AcornGradient,
    val secondary: AcornGradient,
    val accentSubtle: AcornGradient,
)

private fun gradientsOf(s: ColorScheme) = AcornGradientScheme(
    primary = gradient(s.primary, s.tertiary),
    secondary = gradient(s.secondary, s.tertiary),
    accentSubtle = gradient(s.surfaceContainer, s.surfaceContainerHigh),
)

val lightAcornGradientScheme: AcornGradientScheme = gradientsOf(lightColorScheme())
val darkAcornGradientScheme: AcornGradientScheme = gradientsOf(darkColorScheme())

/** The gradients of the current theme. */
val localAcornGradients = staticCompositionLocalOf { lightAcornGradientScheme }

/** The library's type scale, taken from Material3's. */
class AcornTypography(m: Typography = Typography()) {
    val headline5: TextStyle = m.titleLarge
    val headline8: TextStyle = m.titleSmall
    val subtitle1: TextStyle = m.titleMedium
    val body2: TextStyle = m.bodyMedium
    val button: TextStyle = m.labelLarge
}

val defaultTypography = AcornTypography()

/** Spacing steps. */
class AcornSpace {
    val dynamic200: Dp = 16.dp
}

/** Layout measures. */
class AcornLayout {
    val space = AcornSpace()
}

/** The theme's type scale and layout. */
object AcornTheme {
    val typography: AcornTypography get() = defaultTypography
    val layout = AcornLayout()
}
