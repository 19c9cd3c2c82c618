package org.mozilla.fenix.dejavu.welcome

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.dejavu.forgetDejavuSingletons
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpaper
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers
import org.robolectric.RobolectricTestRunner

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
        rule.waitUntil(10_000L) { look.wallpaper?.file?.startsWith("art-") == true }

        assertEquals(0.2f, look.wallpaper?.intensity)
    }
}
