package org.mozilla.fenix.dejavu.welcome

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.ProducerScope
import mozilla.components.lib.state.State

/** Fades the content in while it rises from 18dp below, as [progress] goes from 0 to 1. */
internal fun riseIn(progress: Animatable<Float, AnimationVector1D>): GraphicsLayerScope.() -> Unit = {
    alpha = progress.value
    val remaining = 1f - progress.value
    translationY = 18.dp.toPx() * remaining
}

/** Offers every observed state to the producer's channel. */
internal fun <S : State> sendTo(scope: ProducerScope<S>): (S) -> Unit = { state ->
    scope.trySend(state)
}
