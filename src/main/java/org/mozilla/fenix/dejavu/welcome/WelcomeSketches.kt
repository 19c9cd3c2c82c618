/*
 * Draws miniature phone mock-ups on a Compose Canvas, either with a caller-supplied screen or with
 * the same home layout split down the middle between two color sets. Each composable animates a
 * 0..1 emphasis value and derives SketchColors through withEmphasis. It then passes drawing to
 * phone, which clips the screen to a rounded outline before stroking the frame. The screen helpers
 * size every shape from a unit of one twentieth of the canvas width, so the drawing scales with
 * the sketch. sketchColors builds the palette these helpers read.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.theme.Theme
import org.mozilla.fenix.dejavu.ui.DejavuColors

/** Placeholder line widths, in units of a twentieth of the sketch width */
val LINE_WIDTHS = listOf(15f, 17f, 12f, 16f, 9f, 17f, 14f, 11f, 16f, 13f)

/** Title widths of the tab cards, in units of a twentieth of the sketch width */
val TITLE_WIDTHS = listOf(9f, 11f, 7f, 10f, 8f)

@Composable
fun PhoneSketch(
    colors: SketchColors,
    selected: Boolean,
    modifier: Modifier,
    screen: DrawScope.(SketchColors) -> Unit,
) {
    // Animates from 0 to 1 over 250 ms when selected changes; the canvas redraws with each
    // intermediate value.
    val accent by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = tween(250),
        label = "sketchEmphasis",
    )
    // The 1:2 ratio makes the canvas twice as tall as it is wide, so with unit = width / 20 the
    // screen is 40 units high.
    Canvas(modifier = modifier.aspectRatio(1f / 2f)) {
        // Colors are derived inside the draw block, so each animation frame re-reads accent and
        // redraws with the new mix.
        val sketchColors = colors.withEmphasis(accent)
        phone(frame = sketchColors.frame) {
            // The screen fill goes down before the caller's lambda, so the lambda paints over a
            // solid background.
            drawRect(color = sketchColors.screen)
            screen(sketchColors)
        }
    }
}

@Composable
fun SplitPhoneSketch(
    currentColors: SketchColors,
    pastColors: SketchColors,
    checked: Boolean,
    modifier: Modifier,
) {
    // One value drives both halves, so they change emphasis together when checked flips.
    val accent by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = tween(250),
        label = "sketchEmphasis",
    )
    Canvas(modifier = modifier.aspectRatio(1f / 2f)) {
        // The frame color comes from currentColors only, and both halves share the same rounded
        // clip.
        phone(frame = currentColors.frame) {
            // Each half runs drawHome at full canvas width and the clip keeps only its own side.
            // The left shows the current palette and the right the past palette, with every shape
            // in the same position.
            clipRect(left = 0f, top = 0f, right = size.width / 2f, bottom = size.height) {
                drawRect(color = currentColors.screen)
                // emphasise is fixed to false here, so both halves keep the address field at the
                // top and the navigation bar at the bottom.
                drawHome(emphasise = false, colors = currentColors.withEmphasis(accent))
            }
            clipRect(
                left = size.width / 2f, top = 0f, right = size.width, bottom = size.height
            ) {
                drawRect(color = pastColors.screen)
                drawHome(emphasise = false, colors = pastColors.withEmphasis(accent))
            }
        }
    }
}

/** Address bar with a site icon and a URL line, drawn at [top] */
fun DrawScope.addressBar(colors: SketchColors, top: Float) {
    // Example: a width of 200 gives unit 10 and a bar 26 tall with corner radius 13, half its
    // height, so the ends are fully round. The bar spans x 15 to 185, centered.
    val unit = size.width / 20f
    val barHeight = unit * 2.6f
    val radius = CornerRadius(barHeight / 2f, barHeight / 2f)
    drawRoundRect(
        color = colors.accent.copy(alpha = 0.22f),
        topLeft = Offset(x = unit * 1.5f, y = top),
        size = Size(width = unit * 17f, height = barHeight),
        cornerRadius = radius,
    )
    // The same rectangle is drawn twice: a translucent fill first, then a solid outline 0.3 units
    // wide on top.
    drawRoundRect(
        color = colors.accent,
        topLeft = Offset(x = unit * 1.5f, y = top),
        size = Size(width = unit * 17f, height = barHeight),
        cornerRadius = radius,
        style = Stroke(width = unit * 0.3f),
    )
    // The icon's center y is top plus half the bar height, so it sits vertically centered in the
    // bar.
    drawCircle(
        color = colors.accent,
        radius = unit * 0.55f,
        center = Offset(x = unit * 3.3f, y = top + barHeight / 2f),
    )
    drawRoundRect(
        color = colors.ink.copy(alpha = 0.32f),
        topLeft = Offset(x = unit * 4.7f, y = top + unit * 0.95f),
        size = Size(width = unit * 7f, height = unit * 0.7f),
        cornerRadius = CornerRadius(x = unit * 0.35f, y = unit * 0.35f),
    )
}

fun DrawScope.drawHome(emphasise: Boolean, colors: SketchColors) {
    val accent = colors.accent
    val ink = colors.ink
    val unit = size.width / 20f
    statusBar(colors = colors)
    val lineTop = unit * 3.2f
    val lineEnd = size.height - unit * 4f
    // emphasise swaps which edge holds the toolbar. false puts the address field at lineTop, 3.2
    // units down, and the navigation bar at lineEnd, 4 units above the bottom. true reverses them.
    val addressBarY = if (emphasise) lineEnd else lineTop
    // Toolbar: two buttons around a framed address field
    val toolbarInk = ink.copy(alpha = 0.4f)
    val barHeight = unit * 2.6f
    val barRadius = CornerRadius(barHeight / 2f, barHeight / 2f)
    // The toolbar circles at 2.6 and 17.4 units and the field from 4.6 to 15.4 mirror each other
    // about the center at 10 units.
    drawCircle(
        color = toolbarInk,
        radius = unit * 1.1f,
        center = Offset(unit * 2.6f, addressBarY + barHeight / 2f),
    )
    drawCircle(
        color = toolbarInk,
        radius = unit * 1.1f,
        center = Offset(unit * 17.4f, addressBarY + barHeight / 2f),
    )
    drawRoundRect(
        color = accent.copy(alpha = 0.22f),
        topLeft = Offset(unit * 4.6f, addressBarY),
        size = Size(unit * 10.8f, barHeight),
        cornerRadius = barRadius,
    )
    drawRoundRect(
        color = colors.accent,
        topLeft = Offset(unit * 4.6f, addressBarY),
        size = Size(unit * 10.8f, barHeight),
        cornerRadius = barRadius,
        style = Stroke(width = unit * 0.3f),
    )
    val chromeButtonsY = if (emphasise) lineTop else lineEnd
    // Navigation bar on the side opposite the toolbar
    drawRoundRect(
        color = colors.bar,
        topLeft = Offset(x = unit * 1.5f, y = chromeButtonsY),
        size = Size(width = unit * 17f, height = unit * 2.6f),
        cornerRadius = CornerRadius(unit * 1.3f, unit * 1.3f),
    )
    // Buttons on the navigation bar, the middle one highlighted
    repeat(5) {
        val c = if (it == 2) accent else ink.copy(alpha = 0.4f)
        // This gives x = 2.9, 6.05, 9.2, 12.35 and 15.5 units. The 1.1-unit squares sit 0.75 units
        // below the bar top, which centers them in its 2.6-unit height.
        val x = unit * (2.9f + it * 3.15f)
        val y = chromeButtonsY + unit * 0.75f
        drawRoundRect(
            color = c,
            topLeft = Offset(x, y),
            size = Size(unit * 1.1f, unit * 1.1f),
            cornerRadius = CornerRadius(unit * 0.3f),
        )
    }
    // Tab cards filling the space between the bars
    val cardsTop = lineTop + unit * 3.8f
    // cardsTop and cardsBottom don't depend on emphasise, so the cards keep the same span
    // whichever edge holds the toolbar.
    val cardsBottom = lineEnd - unit * 0.8f
    val cardStart = unit * 1.5f
    val cardWidth = unit * 17f
    val cardHeight = unit * 2.4f
    var yOffset = cardsTop
    var i = 0
    // A card is drawn only while it fits entirely above cardsBottom, so a short canvas may draw
    // none. Example: width 200 and height 400 give unit 10, cardsTop 70 and cardsBottom 352. Tops
    // 70, 100 … 310 pass (310 + 24 = 334), while 340 + 24 = 364 fails, so 9 cards are drawn.
    while (yOffset + cardHeight <= cardsBottom) {
        drawRoundRect(
            color = ink.copy(alpha = 0.07f),
            topLeft = Offset(cardStart, yOffset),
            size = Size(cardWidth, cardHeight),
            cornerRadius = CornerRadius(unit * 0.8f),
        )
        // Favicon
        drawCircle(
            color = colors.accent,
            radius = unit * 0.55f,
            center = Offset(cardStart + unit * 1.5f, yOffset + unit * 1.2f),
        )
        // Title line
        drawRoundRect(
            color = ink.copy(alpha = 0.32f),
            topLeft = Offset(unit * 4.4f, yOffset + unit * 0.85f),
            size = Size(unit * TITLE_WIDTHS[i % TITLE_WIDTHS.size], unit * 0.7f),
            cornerRadius = CornerRadius(unit * 0.35f, unit * 0.35f),
        )
        // A 3-unit step with 2.4-unit cards leaves a 0.6-unit gap. i indexes TITLE_WIDTHS modulo
        // its size, so any card count stays in range.
        yOffset += unit * 3f
        i++
    }
}

fun DrawScope.statusBar(colors: SketchColors) {
    val unit = size.width / 20f
    val ink = colors.ink.copy(alpha = 0.4f)
    // The pill's top at 1.2 units plus half its 0.9 height gives 1.65, the same y as the two dots,
    // so the row lines up.
    drawRoundRect(
        color = ink,
        topLeft = Offset(unit * 2f, unit * 1.2f),
        size = Size(unit * 3.5f, unit * 0.9f),
        cornerRadius = CornerRadius(unit * 0.45f),
    )
    drawCircle(color = ink, radius = unit * 0.5f, center = Offset(unit * 16.4f, unit * 1.65f))
    drawCircle(color = ink, radius = unit * 0.5f, center = Offset(unit * 18f, unit * 1.65f))
}

/** Phone outline; the screen content is clipped to its rounded corners */
fun DrawScope.phone(frame: Color, screen: DrawScope.() -> Unit) {
    // The corner radius is 16% of the width, so a sketch 200 px wide gets 32 px corners.
    val corner = size.width * 0.16f
    val screenPath = Path().apply {
        addRoundRect(
            RoundRect(
                rect = Rect(offset = Offset.Zero, size = size),
                cornerRadius = CornerRadius(corner, corner),
            )
        )
    }
    // Content is clipped first and the frame is stroked afterwards, outside the clip, so the
    // outline lies over the screen and isn't cut off by it.
    clipPath(path = screenPath) {
        screen()
    }
    drawRoundRect(
        color = frame,
        cornerRadius = CornerRadius(corner, corner),
        style = Stroke(width = 1.dp.toPx()),
    )
}

@Composable
fun sketchColors(theme: Theme? = null): SketchColors {
    // A given theme is resolved through DejavuColors; without one, the ambient MaterialTheme
    // scheme is used.
    val scheme = theme?.let { DejavuColors.colorScheme(it) } ?: MaterialTheme.colorScheme
    val current = MaterialTheme.colorScheme
    // frame always takes the current MaterialTheme's onSurface, not scheme's, so the outline
    // follows the surrounding UI even when another theme is previewed.
    return SketchColors(
        screen = scheme.surface,
        ink = scheme.onSurface,
        bar = scheme.surfaceContainerHighest,
        accent = scheme.primary,
        frame = current.onSurface.copy(alpha = 0.35f),
    )
}
