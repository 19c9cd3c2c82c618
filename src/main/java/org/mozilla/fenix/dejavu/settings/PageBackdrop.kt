package org.mozilla.fenix.dejavu.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.Window
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import org.mozilla.fenix.StartupFragment
import org.mozilla.fenix.addons.AddonInternalSettingsFragment
import org.mozilla.fenix.addons.WebExtensionActionPopupFragment
import org.mozilla.fenix.browser.BaseBrowserFragment
import org.mozilla.fenix.dejavu.browser.PagePictures
import org.mozilla.fenix.dejavu.welcome.DejavuWelcomeFragment
import org.mozilla.fenix.home.HomeFragment
import org.mozilla.fenix.onboarding.OnboardingFragment
import org.mozilla.fenix.pbmlock.UnlockPrivateTabsFragment
import org.mozilla.fenix.tabstray.ui.TabManagementFragment

/**
 * A blurred picture of the current top page, shown behind the settings screens pushed over it.
 */
internal object PageBackdrop {
    /** Whether the screen now shown is a page that wants the backdrop. */
    var wanted = false

    /** Draws the picture captured for the next page to be shown, if there is one. */
    var next: ((Canvas) -> Unit)? = null

    /** When [next] was set: after three seconds it is no longer used. */
    var nextAt = 0L

    /** The picture of the page the settings are shown over, if it has been set up. */
    var picture: Bitmap? = null

    /** The window and the picture the backdrop is currently set up with. */
    var shownIn: WeakReference<Window>? = null
    var shownPicture: Bitmap? = null

    /**
     * Sets up the backdrop's painting — the blurred picture and the tint over it — in place of the
     * window's own, opaque background.
     */
    fun apply(window: Window): Boolean {
        // Without a picture nothing is set up and false is returned, so callers leave the
        // toolbar's own paint in place.
        val picture = picture ?: return false
        // The same window with the very same bitmap object (compared by identity) needs nothing
        // redone; a new picture rebuilds the drawable.
        if (shownIn?.get() == window && shownPicture === picture) return true
        // The surface colour, partly transparent, over the picture: the settings read over a soft
        // wash of the page.
        val tint = ColorUtils.setAlphaComponent(
            MaterialColors.getColor(window.context, R.attr.colorSurface, 0),
            (0.65f * 255).roundToInt(),
        )
        // The tint's alpha is 0.65 × 255 = 165.75, rounded to 166. This drawable stands until the
        // callbacks put the theme's windowBackground back.
        window.setBackgroundDrawable(BackdropDrawable(picture, tint))
        // Held weakly, so this object does not keep the window reachable.
        shownIn = WeakReference(window)
        shownPicture = picture
        return true
    }

    /** Whether [fragment] is one of the pages the backdrop is for: the parent of what is pushed. */
    fun isPage(fragment: Fragment): Boolean {
        // Only direct children of a NavHostFragment count, so nested fragments and dialogs are
        // never pages.
        if (fragment.parentFragment !is NavHostFragment) return false
        if (fragment is DialogFragment) return false
        // Screens that are not pages the settings are pushed over.
        return notPages.none { it.isInstance(fragment) }
    }

    private val notPages: Set<Class<out Fragment>> = setOf(
        HomeFragment::class.java,
        BaseBrowserFragment::class.java,
        StartupFragment::class.java,
        OnboardingFragment::class.java,
        TabManagementFragment::class.java,
        DejavuWelcomeFragment::class.java,
        WebExtensionActionPopupFragment::class.java,
        AddonInternalSettingsFragment::class.java,
        UnlockPrivateTabsFragment::class.java,
    )

    /**
     * Captures a picture of [page] for the backdrop of the next screen, then calls [then].
     * If a capture is already running, [then] is called right away.
     */
    fun openOverPage(page: String, then: () -> Unit) {
        // Only one capture runs at a time; the screen still opens, and [next] is left as it was.
        if (PagePictures.capturing) {
            then()
            return
        }
        PagePictures.capture(page) { shot ->
            if (shot != null) {
                // Converted once, outside the drawing lambda, so every draw reuses the same
                // bitmap.
                val bitmap = shot.bitmap.asAndroidBitmap()
                // The edge colour is painted first, so the area the shot does not cover shows that
                // colour.
                next = { canvas ->
                    canvas.drawColor(shot.edgeColor.toArgb())
                    canvas.drawBitmap(bitmap, shot.offset.x, shot.offset.y, null)
                }
                // Set only for a picture taken; a failed capture leaves [next] and [nextAt]
                // unchanged.
                nextAt = SystemClock.elapsedRealtime()
            }
            // The screen opens whether or not a picture could be taken.
            then()
        }
    }
}
