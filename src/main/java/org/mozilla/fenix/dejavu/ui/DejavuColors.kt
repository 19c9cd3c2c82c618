/*
 * Builds Acorn palettes, gradient schemes and Material ColorSchemes for light, dark and OLED
 * themes from one private set of grays. Each Acorn value is a copy of the library default with
 * only brand, layout, text, border and search tokens replaced, so every other token keeps the
 * library's value. The oled ColorScheme is a copy of dark, so it inherits every dark role it does
 * not override. colorScheme maps a Theme to one of the three schemes, and returns null for System
 * so that the caller must choose light or dark itself.
 */
package org.mozilla.fenix.dejavu.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import mozilla.components.compose.base.theme.AcornColors
import mozilla.components.compose.base.theme.AcornGradient
import mozilla.components.compose.base.theme.AcornGradientScheme
import mozilla.components.compose.base.theme.AcornGradientType
import mozilla.components.compose.base.theme.Theme
import mozilla.components.compose.base.theme.darkAcornGradientScheme
import mozilla.components.compose.base.theme.darkColorPalette
import mozilla.components.compose.base.theme.lightAcornGradientScheme
import mozilla.components.compose.base.theme.lightColorPalette
import mozilla.components.compose.base.theme.oledColorPalette
import mozilla.components.compose.base.utils.ColorStop

/**
 * The Dejavu color palette and matching Material [ColorScheme]s.
 */
object DejavuColors {

    /**
     * These grays must stay declared above the palettes and schemes that read them, because object
     * properties initialize top to bottom and a later declaration would still be unset when read.
     */
    private val gray12 = Color(0xFF121212)
    private val gray16 = Color(0xFF161616)
    private val gray1B = Color(0xFF1B1B1B)
    private val gray1BTranslucent = Color(0xB21B1B1B)
    private val gray23 = Color(0xFF232323)
    private val gray2B = Color(0xFF2B2B2B)
    private val gray2E = Color(0xFF2E2E2E)
    private val gray30 = Color(0xFF303030)
    private val gray3C = Color(0xFF3C3C3C)
    private val gray40 = Color(0xFF404040)
    private val gray46 = Color(0xFF464646)
    private val gray4D = Color(0xFF4D4D4D)
    private val gray62 = Color(0xFF626262)
    private val gray6A = Color(0xFF6A6A6A)
    private val gray7C = Color(0xFF7C7C7C)
    private val gray90 = Color(0xFF909090)
    private val grayB3 = Color(0xFFB3B3B3)
    private val grayC4 = Color(0xFFC4C4C4)
    private val grayC9 = Color(0xFFC9C9C9)
    private val grayD1 = Color(0xFFD1D1D1)
    private val grayE3 = Color(0xFFE3E3E3)
    private val grayE6 = Color(0xFFE6E6E6)
    private val grayED = Color(0xFFEDEDED)
    private val grayF0 = Color(0xFFF0F0F0)
    private val grayF0Translucent = Color(0xB2F0F0F0)
    private val grayF3 = Color(0xFFF3F3F3)
    private val grayF6 = Color(0xFFF6F6F6)
    private val grayFB = Color(0xFFFBFBFB)

    /** Half-transparent black, used as the scrim. */
    private val scrimBlack = Color(0x80000000)
    private val white = Color(0xFFFFFFFF)
    private val black = Color(0xFF000000)

    /**
     * Builds a linear gradient at a 96-degree angle with start at position 0 and end at 0.71, so
     * no further stop follows past 0.71; the gradient schemes below call it for both primary and
     * secondary.
     */
    fun accentGradient(start: Color, end: Color): AcornGradient =
        AcornGradient(
            type = AcornGradientType.Linear(angle = 96f),
            stops = listOf(
                ColorStop(color = start, position = 0f),
                ColorStop(color = end, position = 0.71f),
            ),
        )

    /**
     * Light and dark schemes each give primary and secondary the same gradient; light runs from
     * gray6A to the darker gray2E, dark from grayF0 to grayC9.
     */
    val lightGradients: AcornGradientScheme = lightAcornGradientScheme.copy(
        primary = accentGradient(gray6A, gray2E),
        secondary = accentGradient(gray6A, gray2E),
    )

    val darkGradients: AcornGradientScheme = darkAcornGradientScheme.copy(
        primary = accentGradient(grayF0, grayC9),
        secondary = accentGradient(grayF0, grayC9),
    )

    /**
     * Only these tokens differ from lightColorPalette; bgLayout3 here is the dark gray1B while
     * textAccent is the light grayED.
     */
    val lightPalette: AcornColors = lightColorPalette.copy(
        brand = gray2E,
        bgLayout1 = white,
        bgLayout2 = grayE3,
        bgLayout3 = gray1B,
        textAccent = grayED,
        textSecondary = grayC4,
        textInvertedPrimary = grayB3,
        borderLayout = grayC4,
        brandSearch = grayF6,
    )

    /**
     * textInvertedPrimary is grayC9 at 55% alpha, the only token in these palettes whose alpha is
     * changed by copy.
     */
    val darkPalette: AcornColors = darkColorPalette.copy(
        brand = grayE3,
        bgLayout1 = gray30,
        bgLayout2 = gray46,
        bgLayout3 = grayE3,
        textAccent = gray16,
        textSecondary = gray4D,
        textInvertedPrimary = grayC9.copy(alpha = 0.55f),
        borderLayout = gray7C,
        brandSearch = gray1B,
    )

    /**
     * Starts from oledColorPalette, not darkPalette, so it shares darkPalette's brand and first
     * two layout colors but sets its own bgLayout3, text, border and search tokens.
     */
    val oledPalette: AcornColors = oledColorPalette.copy(
        brand = grayE3,
        bgLayout1 = gray30,
        bgLayout2 = gray46,
        bgLayout3 = grayD1,
        textAccent = gray12,
        textSecondary = gray2E,
        textInvertedPrimary = gray40,
        borderLayout = gray3C,
        brandSearch = gray2E,
    )

    /**
     * The [ColorScheme] matching [theme], or null for [Theme.System].
     */
    fun colorScheme(theme: Theme): ColorScheme? {
        // The when has no else, so it covers every Theme value; adding a Theme case stops this
        // compiling until a branch is added.
        return when (theme) {
            Theme.Light -> light
            Theme.Dark -> dark
            Theme.Oled -> oled
            Theme.System -> null
        }
    }

    /**
     * Passes almost every Material role explicitly; any role left out takes darkColorScheme's
     * default, and error and errorContainer use literal reds rather than the grays.
     */
    val dark: ColorScheme = darkColorScheme(
        primary = grayE3,
        onPrimary = gray1B,
        primaryContainer = gray46,
        onPrimaryContainer = grayE3,
        secondary = grayC9,
        onSecondary = gray30,
        secondaryContainer = gray40,
        onSecondaryContainer = grayE6,
        tertiary = grayC9,
        onTertiary = gray30,
        tertiaryContainer = gray2B,
        onTertiaryContainer = grayF0,
        error = Color(0xFFFF8090),
        errorContainer = Color(0xFF69172D),
        onError = gray16,
        onErrorContainer = grayF0,
        background = gray1B,
        onBackground = grayF0,
        surface = gray1B,
        onSurface = grayF0,
        surfaceVariant = gray2E,
        onSurfaceVariant = grayF0Translucent,
        outline = gray7C,
        inverseOnSurface = grayF0,
        inverseSurface = black,
        inversePrimary = grayE3,
        surfaceTint = gray62,
        outlineVariant = gray3C,
        scrim = scrimBlack,
        surfaceBright = gray2E,
        surfaceDim = gray12,
        surfaceContainer = gray1B,
        surfaceContainerHigh = gray23,
        surfaceContainerHighest = gray2E,
        surfaceContainerLow = gray16,
        surfaceContainerLowest = gray12,
    )

    /**
     * Must stay declared after dark, since it copies it during initialization; primary, secondary,
     * tertiary, error, inverse, scrim and surfaceTint stay as in dark, while background, surface
     * and most surface containers drop to black.
     */
    val oled: ColorScheme = dark.copy(
        onPrimaryContainer = grayD1,
        secondaryContainer = gray2B,
        onSecondaryContainer = grayD1,
        tertiaryContainer = gray12,
        onTertiaryContainer = grayD1,
        errorContainer = Color(0xFF42121F),
        onErrorContainer = grayD1,
        background = black,
        onBackground = grayD1,
        surface = black,
        onSurface = grayD1,
        onSurfaceVariant = gray90,
        outline = gray62,
        outlineVariant = gray2E,
        surfaceBright = gray16,
        surfaceDim = black,
        surfaceContainer = black,
        surfaceContainerHigh = black,
        surfaceContainerHighest = gray12,
        surfaceContainerLow = gray16,
        surfaceContainerLowest = gray12,
    )

    /**
     * Mirrors dark role for role with its own grays; onSurfaceVariant uses the translucent gray1B
     * just as dark uses the translucent grayF0.
     */
    val light: ColorScheme = lightColorScheme(
        primary = gray2E,
        onPrimary = white,
        primaryContainer = grayE3,
        onPrimaryContainer = gray1B,
        secondary = gray62,
        onSecondary = white,
        secondaryContainer = grayE6,
        onSecondaryContainer = gray23,
        tertiary = gray6A,
        onTertiary = white,
        tertiaryContainer = grayF3,
        onTertiaryContainer = gray1B,
        error = Color(0xFFC52D4F),
        errorContainer = Color(0xFFFFD0D7),
        onError = white,
        onErrorContainer = gray1B,
        background = grayF6,
        onBackground = gray1B,
        surface = grayF6,
        onSurface = gray1B,
        surfaceVariant = grayE3,
        onSurfaceVariant = gray1BTranslucent,
        outline = gray7C,
        inverseOnSurface = white,
        inverseSurface = gray23,
        inversePrimary = grayE3,
        surfaceTint = grayB3,
        outlineVariant = grayE3,
        scrim = scrimBlack,
        surfaceBright = white,
        surfaceDim = grayE3,
        surfaceContainer = grayF6,
        surfaceContainerHigh = grayED,
        surfaceContainerHighest = grayE3,
        surfaceContainerLow = grayFB,
        surfaceContainerLowest = white,
    )
}
