/*
 * Checks the wallpaper part of the welcome look page without the rest of the app. Picking a tile
 * must keep the intensity of the wallpaper already shown, and importing a photo must honour its
 * EXIF orientation. The first test composes WallpaperChoices over a WelcomeLook and waits for the
 * pick, which completes asynchronously. The second calls importPicture directly and decodes the
 * file it writes.
 */
package org.mozilla.fenix.dejavu.welcome

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The welcome look page's wallpaper tiles, composed on their own in the app. */
@RunWith(RobolectricTestRunner::class)
class WelcomeWallpaperTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>().also { forgetDejavuSingletons() }

    @Test
    fun `a wallpaper picked on the look page keeps the intensity already set`() {
        val context = rule.activity
        val shown = WorkspaceWallpaper("photo.jpg", 0.2f, emptyList(), null, null)
        val look = WelcomeLook(WorkspaceRepository.get(context), WorkspaceWallpapers.get(context), "w", WorkspaceTheme.Gold, shown)
        rule.setContent { Column { WallpaperChoices(look) } }

        rule.onNodeWithContentDescription("Wallpaper 1").performClick()
        // The pick lands only after the art file is written, so the test waits until the
        // wallpaper's file name starts with art-.
        rule.waitUntil(10_000L) { look.wallpaper?.file?.startsWith("art-") == true }

        assertEquals(0.2f, look.wallpaper?.intensity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a photo stored transposed or transversed is imported upright`() {
        val context = rule.activity
        // Stored 40×20 with red in its top-left quarter: shown transposed, the red stays top-left;
        // shown transversed, it goes bottom-right.
        val stored = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            for (x in 0 until 20) for (y in 0 until 10) setPixel(x, y, Color.RED)
        }
        // Transpose swaps x and y, so the red block (x 0–19, y 0–9) lands at x 0–9, y 0–19, and
        // (3, 3) is red. Transverse maps (x, y) to (19 − y, 39 − x), putting the block at x 10–19,
        // y 20–39, around (16, 36).
        for ((orientation, redAt) in listOf(ExifInterface.ORIENTATION_TRANSPOSE to (3 to 3), ExifInterface.ORIENTATION_TRANSVERSE to (16 to 36))) {
            val photo = File(context.cacheDir, "photo-$orientation.jpg")
            photo.outputStream().use { stored.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            // Bitmap.compress writes no orientation tag, so the tag is added to the saved JPEG
            // afterwards.
            ExifInterface(photo).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation"); saveAttributes() }

            val wallpaper = runBlocking { WorkspaceWallpapers.get(context).importPicture(Uri.fromFile(photo), 20, 40) }
            val shown = BitmapFactory.decodeFile(File(context.filesDir, "dejavu_wallpapers/${wallpaper!!.file}").path)

            assertEquals(20 to 40, shown.width to shown.height)
            // The check is above 200 rather than exactly 255, which leaves room for JPEG rounding
            // near the block's edges.
            assertTrue("orientation $orientation", Color.red(shown.getPixel(redAt.first, redAt.second)) > 200)
        }
    }
}
