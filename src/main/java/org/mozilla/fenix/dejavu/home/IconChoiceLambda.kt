/*
 * Renders icon choices in two ways: a function building a lazy item for the no-icon entry bound to
 * a state, and a class that stores a named icon's arguments and draws them when invoked.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Selecting this entry clears the state to null, and the entry shows as selected while the state
 * is null.
 */
internal fun IconChoiceLambda(
    state: MutableState<String?>,
): @Composable LazyItemScope.() -> Unit = {
    IconChoice(
        selection = null,
        onSelect = { state.value = null },
        selected = state.value == null,
    )
}

class IconChoiceLambda {
    val iconName: String
    val selected: Boolean
    val onClick: () -> Unit
    val changed: Short

    @Composable
    operator fun invoke() = IconChoice(iconName, onClick, selected)

    constructor(changed: Int, iconName: String, onClick: () -> Unit, selected: Boolean) {
        this.iconName = iconName
        this.selected = selected
        this.onClick = onClick
        // toShort keeps only the low 16 bits, so 70000 becomes 4464.
        this.changed = changed.toShort()
    }
}
