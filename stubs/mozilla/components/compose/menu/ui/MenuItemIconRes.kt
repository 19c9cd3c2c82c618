// Stand-in for the components library's compose menu: a menu item's icon drawable, maybe badged.
package mozilla.components.compose.menu.ui

import androidx.annotation.DrawableRes

data class MenuItemIconRes(@DrawableRes val drawableResId: Int, val hasBadge: Boolean = false)
