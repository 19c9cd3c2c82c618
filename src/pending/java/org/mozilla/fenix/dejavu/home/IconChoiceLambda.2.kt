package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("NOTHING_TO_INLINE")
class IconChoiceLambda : Function2<Composer, Int, Unit> {
    val iconName: String
    val selected: Boolean
    val onClick: () -> Unit
    val changed: Short
    override operator fun invoke(p1: Composer, p2: Int) =
        IconChoice(updateChangedFlags(changed.toInt() or 1), p1, iconName, onClick, selected)

    constructor(changed: Int, iconName: String, onClick: () -> Unit, selected: Boolean) {
        this.iconName = iconName
        this.selected = selected
        this.onClick = onClick
        // Narrowed to Short, so only the low sixteen flag bits survive. invoke also forces the
        // lowest bit on.
        this.changed = changed.toShort()
    }
}
