/*
 * Renders IconListItemLambda with positional arguments, then checks that the label, the
 * description and both icons appear and that the row and the after icon each report exactly one
 * click.
 */
package org.mozilla.fenix.compose.list

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ListItemDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IconListItemTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun `an icon list item shows its label and icons and reacts to clicks`() {
        var clicks = 0
        var iconClicks = 0
        val icon = ColorPainter(Color.Gray)
        rule.setContent {
            // IconListItemLambda returns a composable lambda, so the trailing () invokes it inside
            // setContent. The arguments are positional, so their order must follow its parameter
            // list. The gray ColorPainter serves as both icons, which are told apart by their
            // descriptions, before and after.
            IconListItemLambda(
                "Downloads", Modifier, Modifier, ListItemDefaults.colors(), 1, "3 files", 1, true, 0.5f,
                { clicks++ }, Color.Black, icon, "before", true, true, Color.Black, PaddingValues(),
                icon, "after", { iconClicks++ }, null, 0, 0, 0, 0,
            )()
        }
        rule.onNodeWithText("Downloads").assertExists()
        // Clicking the description text counts as a click on the row, so clicks becomes 1.
        rule.onNodeWithText("3 files").performClick()
        // The before icon is looked up in the unmerged tree, while the clickable after icon is
        // found in the default merged one.
        rule.onNodeWithContentDescription("before", useUnmergedTree = true).assertExists()
        rule.onNodeWithContentDescription("after").performClick()
        assertEquals(1, clicks)
        assertEquals(1, iconClicks)
    }
}
