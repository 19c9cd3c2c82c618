// Stand-in for the components library's compose browser-toolbar actions: the buttons a toolbar shows.
package mozilla.components.compose.browser.toolbar.concept

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarInteraction

/** A button on the toolbar; a tap hands [onClick] on (an event, or a menu to open). */
sealed interface Action {
    val onClick: BrowserToolbarInteraction

    /** A button drawing [drawable], tinted when [shouldTint]. */
    data class ActionButton(
        val drawable: Drawable,
        val shouldTint: Boolean,
        val contentDescription: String,
        val highlighted: Boolean = false,
        override val onClick: BrowserToolbarInteraction,
    ) : Action

    /** A button drawing the drawable resource [drawableResId]. */
    data class ActionButtonRes(
        @DrawableRes val drawableResId: Int,
        @StringRes val contentDescription: Int,
        val highlighted: Boolean = false,
        override val onClick: BrowserToolbarInteraction,
    ) : Action
}
