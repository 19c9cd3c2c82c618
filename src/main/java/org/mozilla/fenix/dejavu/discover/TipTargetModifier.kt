package org.mozilla.fenix.dejavu.discover

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import org.mozilla.fenix.R

/**
 * Registers this element in [Tips.targets] as the target of [tip], showing [gesture], while
 * [primed]; a [TipHost] on the tip's screen then shows the tip by it. The target leaves with the
 * element.
 */
@Composable
fun Modifier.tipTarget(tip: Tip, gesture: TipGesture, primed: Boolean, @StringRes text: Int = tipText(tip)): Modifier {
    val key = remember { Any() }
    DisposableEffect(key) { onDispose { Tips.targets.remove(key) } }
    if (!primed) {
        SideEffect { Tips.targets.remove(key) }
        return this
    }
    return onGloballyPositioned { coordinates ->
        // The visible part of the element; the tip waits until it is mostly on screen.
        val bounds = coordinates.boundsInWindow()
        val old = Tips.targets[key]
        if (old == null || old.bounds != bounds || old.tip != tip || old.gesture != gesture || old.text != text) {
            Tips.targets[key] = TipTarget(
                tip, gesture, text, coordinates.positionInWindow().y, bounds,
                coordinates.size.width, coordinates.size.height, false,
            )
        }
    }
}

/** The text of [tip] when its target gives none. */
@StringRes
private fun tipText(tip: Tip): Int = when (tip) {
    Tip.PAGE_MENU -> R.string.dejavu_tip_menu_up
    Tip.NEW_TAB -> R.string.dejavu_tip_new_tab
    Tip.FOLDER -> R.string.dejavu_tip_folder
    Tip.WORKSPACE_NAME -> R.string.dejavu_tip_workspace_name
    Tip.WORKSPACES -> R.string.dejavu_tip_workspaces
    Tip.CLEAR -> R.string.dejavu_tip_clear
    Tip.PIN -> R.string.dejavu_tip_pin
    Tip.ESSENTIAL_ADD -> R.string.dejavu_tip_essential_add
    Tip.ESSENTIAL_HOLD -> R.string.dejavu_tip_essential_hold
    Tip.SPLIT -> R.string.dejavu_tip_split
}
