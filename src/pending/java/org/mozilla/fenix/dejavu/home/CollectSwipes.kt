/*
 * Suspending block that watches the pager's interaction stream and sets a shared flag on each drag
 * start; nothing here resets the flag.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Marks the pager as swiped as soon as the user starts dragging it.
 */
public class CollectSwipes(
    @JvmField public val pagerState: DefaultPagerState,
    @JvmField public val swiped: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.interactionSource.interactions.collect { interaction ->
            if (interaction is DragInteraction.Start) {
                // Only DragInteraction.Start matters; stop and cancel events leave the flag as it
                // is.
                swiped.value = true
            }
        }
    }
}
