package org.mozilla.fenix.dejavu.settings

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import java.lang.ref.WeakReference
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.home.pictureWindow
import org.mozilla.fenix.home.HomeFragment

/**
 * Shows [PageBackdrop] behind the settings, and puts it away when they are gone.
 */
internal class PageBackdropCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Held weakly, so a toolbar from a destroyed view is not kept alive.
     */
    private var toolbar: WeakReference<View>? = null
    private var toolbarBackground: Drawable? = null
    private var toolbarElevation = 0f

    /** Takes the toolbar's own paint away, keeping it to be put back later. */
    private fun Activity.clearToolbar() {
        val toolbar = findViewById<View>(R.id.navigationToolbar) ?: return
        // Only a toolbar not seen before has its paint kept: one already cleared has none left.
        if (this@PageBackdropCallbacks.toolbar?.get() != toolbar) {
            this@PageBackdropCallbacks.toolbar = WeakReference(toolbar)
            toolbarBackground = toolbar.background
            toolbarElevation = toolbar.elevation
        }
        toolbar.background = null
        // No shadow over the backdrop.
        toolbar.elevation = 0f
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        val activity = f.activity ?: return
        if (f.parentFragment !is NavHostFragment || f is DialogFragment) return
        val window = activity.window
        // The toolbar is cleared again only where the backdrop is already set up in this window.
        if (PageBackdrop.shownIn?.get() == window) activity.clearToolbar()
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
    ) {
        if (f.parentFragment !is NavHostFragment || f is DialogFragment) return
        val activity = f.activity ?: return
        if (PageBackdrop.isPage(f)) {
            // A picture of the window is taken only when the page is opened from home.
            val backStackEntry = f.findNavController().previousBackStackEntry
            val fromHome = backStackEntry?.destination?.id == R.id.homeFragment
            PageBackdrop.wanted = true
            val window = activity.window
            // A picture captured for this page is used only if it is less than three seconds old.
            val fresh = PageBackdrop.next?.takeIf { SystemClock.elapsedRealtime() - PageBackdrop.nextAt < 3_000 }
            // Cleared whether fresh or not, so a capture is used by one page at most.
            PageBackdrop.next = null
            fun depict(bitmap: Bitmap) = blurred(window) { it.drawBitmap(bitmap, 0f, 0f, null) }
            when {
                // [blurred] may return null, which leaves no picture, and then
                // [PageBackdrop.apply] returns false.
                fresh != null -> PageBackdrop.picture = blurred(window, fresh)
                // A picture already made is kept, as when one settings page is pushed over
                // another.
                PageBackdrop.picture != null -> Unit
                else -> if (fromHome) {
                    pictureWindow(activity, window.decorView) { imported ->
                        if (imported != null && PageBackdrop.wanted && PageBackdrop.picture == null) {
                            PageBackdrop.picture = depict(imported)
                            if (PageBackdrop.apply(window)) activity.clearToolbar()
                        }
                    }
                    // Returns before setting up: the callback does that once the picture exists.
                    return
                }
            }
            if (PageBackdrop.apply(window)) activity.clearToolbar()
        } else {
            val window = activity.window
            // Leaving for home drops the picture.
            val isHome = f is HomeFragment
            PageBackdrop.wanted = false
            if (isHome) PageBackdrop.picture = null
            // A capture less than three seconds old is kept for the page about to open.
            if (SystemClock.elapsedRealtime() - PageBackdrop.nextAt >= 3_000) PageBackdrop.next = null
            // Only the window that has the backdrop gets the theme's windowBackground back.
            if (PageBackdrop.shownIn?.get() == window) {
                PageBackdrop.shownIn = null
                PageBackdrop.shownPicture = null
                val typedValue = TypedValue()
                if (window.context.theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true)) {
                    window.setBackgroundDrawableResource(typedValue.resourceId)
                }
            }
            // Puts the toolbar's own paint back.
            this@PageBackdropCallbacks.toolbar?.get()?.let { toolbar ->
                this@PageBackdropCallbacks.toolbar = null
                toolbar.background = toolbarBackground
                toolbar.elevation = toolbarElevation
                // The kept background is released; the elevation is overwritten on the next clear.
                toolbarBackground = null
            }
        }
    }
}
