// Stand-in for the listen-to-page feature's easing curve: the standard material motion curve.
package mozilla.components.feature.listentopage.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

val EasingStandard: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)
