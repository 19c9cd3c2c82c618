/*
 * Defines dark and light frosted-glass tokens, all white at differing alphas, picks one by the
 * luminance of the theme's surface and paints it with a modifier. A caller reads glass in
 * composition, then passes those tokens and a shape to Modifier.glass.
 */
@file:JvmName("GlassKt")

package org.mozilla.fenix.dejavu.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

private val white = Color.White

/** The glass tokens for dark surfaces. */
val DarkGlass = Glass(
    top = white.copy(alpha = 0.16f),
    bottom = white.copy(alpha = 0.08f),
    border = white.copy(alpha = 0.14f),
)

/** The light glass tokens. */
val LightGlass = Glass(
    top = white.copy(alpha = 0.72f),
    bottom = white.copy(alpha = 0.50f),
    border = white.copy(alpha = 0.80f),
)

/** The glass tokens for the current theme, chosen by the surface luminance. */
val glass: Glass
    @Composable
    @ReadOnlyComposable
    get() {
        val surface = MaterialTheme.colorScheme.surface

        // Surfaces below half luminance count as dark; for example, the dark scheme's surface
        // gray1B selects DarkGlass, and the light scheme's grayF6 selects LightGlass.
        return if (surface.luminance() < 0.5f) {
            DarkGlass
        } else {
            LightGlass
        }
    }

/**
 * Frosts this surface: clips it to [shape], fills a vertical glass gradient of
 * [glass], and outlines it with a 1dp rim.
 */
fun Modifier.glass(glass: Glass, shape: Shape): Modifier =
    this
        .clip(shape)
        .background(
            brush = Brush.verticalGradient(
                colors = listOf(glass.top, glass.bottom),
            ),
        )
        .border(1.dp, glass.border, shape)
