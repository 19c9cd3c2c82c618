/*
 * Marks the first run done and builds HomeActivity through Robolectric, since no rule is used. It
 * adds a tab by dispatching to the store and calls PageInfoCopyLinkLambda directly with a fake
 * MenuCloser. The test then checks the clipboard text, the latest toast and that the menu was
 * closed.
 */
package org.mozilla.fenix.dejavu.menu

import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.createTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.dejavu.markFirstRunDone
import org.mozilla.fenix.ext.components
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The page info menu's copy-link action copies the shown page's address and closes the menu. */
@RunWith(RobolectricTestRunner::class)
class PageInfoCopyLinkTest {
    @Test
    fun `copy link copies the shown page's address and closes the menu`() {
        // No rule runs here, so markFirstRunDone must be called before the activity is built.
        markFirstRunDone()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tab = createTab("https://example.org/notes", title = "Notes")
        // The tab is added without being selected; the lambda is handed the tab itself.
        activity.components.core.store.dispatch(TabListAction.AddTabAction(tab))
        var closed = false
        val closer = object : MenuCloser {
            // close records the call and runs then() at once, and closeBy forwards to close. Any
            // work handed to either therefore finishes within the lambda's call.
            override fun close(then: () -> Unit) { closed = true; then() }
            override fun closeBy(action: () -> Unit) = close(action)
        }

        PageInfoCopyLinkLambda(activity, activity.navController, tab, closer)()

        assertEquals("https://example.org/notes", activity.components.clipboardHandler.text)
        // ShadowToast reports the text of the last toast shown.
        assertEquals("1 link copied", ShadowToast.getTextOfLatestToast())
        assertTrue(closed)
    }
}
