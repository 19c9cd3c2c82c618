/*
 * On a pop back to the home destination, plays a closing genie over the page being left and keeps
 * a half-size picture of it for the next open of its button. The popped fragment must match
 * PageGenie.opened, which PageGenieWatchCallbacks set when the page appeared. The page's root view
 * is drawn into a bitmap, and that picture and its window bounds go to a new GenieView registered
 * as PageGenie.genie.
 */
package org.mozilla.fenix.dejavu.home

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import org.mozilla.fenix.R

internal class PageGenieBackStackListener(
    private val host: NavHostFragment,
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
    }

    override fun onBackStackChangeCommitted(
        f: Fragment,
        pop: Boolean,
    ) {
        if (!pop) return
        if (host.navController.currentDestination?.id != R.id.homeFragment) return
        // Only the fragment recorded by the last genie open qualifies, and the record is cleared
        // so a later pop can't replay it.
        val card = PageGenie.opened?.takeIf { it.fragment.get() === f } ?: return
        val button = card.button
        PageGenie.opened = null
        // A page that is detached, hidden or zero-sized yields no root, and then no genie plays.
        val page = f.view?.takeIf { it.isAttachedToWindow && it.isShown && it.width > 0 && it.height > 0 }?.rootView
        val root = page as? ViewGroup
        if (root == null || !ValueAnimator.areAnimatorsEnabled()) return
        val ghost = GenieView(root.context, button, false)
        val fill = ghost.surface
        // The surface colour is painted first so that transparent parts of the page come out as
        // that colour in the picture.
        val bitmap = runCatching {
            Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).apply {
                val canvas = Canvas(this)
                canvas.drawColor(fill)
                root.draw(canvas)
            }
        }.getOrNull()
        // Only one genie is held at a time, so any running one is finished first.
        PageGenie.genie?.let(PageGenie::finish)
        PageGenie.genie = ghost
        root.addView(ghost, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ghost.page = bitmap
        // These are window coordinates; for example, a root at (0, 80) sized 1080×2320 gives
        // Rect(0, 80, 1080, 2400).
        val at = IntArray(2)
        root.getLocationInWindow(at)
        val bounds = Rect(
            at[0].toFloat(),
            at[1].toFloat(),
            (at[0] + root.width).toFloat(),
            (at[1] + root.height).toFloat(),
        )
        ghost.pageBounds = bounds
        ghost.handler.postDelayed(GenieViewDismiss(ghost), 1_500L)
        bitmap?.let {
            runCatching {
                // Halving each side cuts the kept bitmap to a quarter of the pixels, so 1080×2400
                // is kept as 540×1200. The full-size bounds are stored with it, and any earlier
                // picture for this button is replaced.
                Bitmap.createScaledBitmap(it, it.width / 2, it.height / 2, true)
            }.getOrNull()?.let { scaled ->
                PageGenie.kept[button] = PageGenie.Kept(scaled, bounds)
            }
        }
    }
}
