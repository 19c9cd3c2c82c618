package org.mozilla.fenix.dejavu.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.Group
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource

/**
 * Shows [defaultIcon], or, while the motion of the last tap in [taps] plays, that tap's icon
 * animated part by part, drawn at 1.5x its size and tinted with [tint].
 */
@Composable
internal fun TapIcon(
    defaultIcon: Int,
    taps: IconTaps,
    tint: Color,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    val animIn = taps.last
    val progress = remember { Animatable(0f) }
    val outTap = remember { mutableStateOf<IconTap?>(null) }
    // A new last tap cancels any running effect and starts again. Its icon replaces outTap and
    // progress restarts from 0.
    LaunchedEffect(animIn) {
        // A null tap, or an icon with no motion, leaves the shown icon as it is.
        val anim = animIn ?: return@LaunchedEffect
        val motion = IconMotions.motions[anim.icon] ?: return@LaunchedEffect
        outTap.value = anim
        progress.snapTo(0f)
        progress.animateTo(1f, tween(motion.durationMillis.toInt(), easing = LinearEasing))
        // Reached only when the animation finishes, which brings back defaultIcon.
        outTap.value = null
    }
    val out = outTap.value
    val icon = out?.icon ?: defaultIcon
    // Record which icon is currently on screen once the composition is applied.
    SideEffect { taps.shown = icon }
    val motion = out?.let { IconMotions.motions[it.icon] }
    // Only while a motion plays: a vector painter 1.5x the icon, each part driven by the motion.
    val underneath: Painter? = motion?.let {
        val vector = ImageVector.vectorResource(icon)
        val parts = remember(motion, progress) {
            // Rebuilt only when motion changes. The lambda lets each part read progress when
            // called.
            motion.parts.mapValues { (_, transform) -> PartConfig(transform) { progress.value } }
        }
        rememberVectorPainter(
            defaultWidth = vector.defaultWidth * 1.5f,
            defaultHeight = vector.defaultHeight * 1.5f,
            viewportWidth = vector.viewportWidth * 1.5f,
            viewportHeight = vector.viewportHeight * 1.5f,
            name = vector.name,
            tintColor = vector.tintColor,
            tintBlendMode = vector.tintBlendMode,
            autoMirror = vector.autoMirror,
        ) { _, _ ->
            // Centre the original viewport inside the enlarged one.
            Group(
                translationX = vector.viewportWidth * 0.25f,
                translationY = vector.viewportHeight * 0.25f,
            ) {
                RenderVectorGroup(vector.root, parts)
            }
        }
    }
    Icon(
        painter = painterResource(icon),
        contentDescription = contentDescription,
        modifier = modifier.drawWithContent {
            // With no motion playing, only the static icon is drawn. While one plays, drawContent
            // is skipped so the static icon never shows under the animated one.
            val painter = underneath
            if (painter == null) {
                drawContent()
                return@drawWithContent
            }
            // The animated painter is 1.5x the icon, so shift it up and left by a quarter of the
            // size to keep it centred on the icon's bounds.
            val sizer = 0.25f
            // Example: a 24x24 box gives an offset of -6,-6 and a draw size of 36x36, so the 36
            // square stays centred on the 24 one.
            val ox = -size.width * sizer
            val oy = -size.height * sizer
            translate(ox, oy) {
                with(painter) {
                    // Icon's own tint only reaches drawContent, so this painter gets the tint as a
                    // SrcIn filter.
                    draw(
                        size = size * (1f + 2f * sizer),
                        colorFilter = BlendModeColorFilter(tint, BlendMode.SrcIn),
                    )
                }
            }
        },
        tint = tint,
    )
}

@Composable
internal fun rememberIconTaps(): IconTaps = remember { IconTaps() }
