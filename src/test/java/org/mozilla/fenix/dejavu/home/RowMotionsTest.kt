/*
 * Drives RowMotions directly, with a GraphicsContext over a bare FrameLayout and an unconfined
 * scope, so launched work starts on the calling thread. Two tab rows are planned and started.
 * clearTappedAt is then set to now, and an empty row map is planned and started. That plan must be
 * flagged as a clear that lists both keys as closed, and a later plan with one key back must
 * report that key as reopened.
 */
package org.mozilla.fenix.dejavu.home

import android.os.SystemClock
import android.widget.FrameLayout
import androidx.compose.ui.graphics.GraphicsContext
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the row motions read a change of rows. */
@RunWith(RobolectricTestRunner::class)
class RowMotionsTest {
    @Test
    fun `rows gone just after Close Tabs pour as a clear, and one back soon after is a reopen`() {
        val motions = RowMotions(GraphicsContext(FrameLayout(ApplicationProvider.getApplicationContext())), CoroutineScope(Dispatchers.Unconfined))
        motions.start(motions.plan(linkedMapOf("tab:a" to setOf("a"), "tab:b" to setOf("b")), emptySet(), null), false)
        // The stamp uses SystemClock.uptimeMillis and is taken just before the empty plan. The
        // rows therefore vanish right after the tap time, which the plan must treat as a clear.
        motions.clearTappedAt = SystemClock.uptimeMillis()

        val cleared = motions.plan(LinkedHashMap(), emptySet(), null)
        motions.start(cleared, false)

        assertTrue(cleared.clear)
        // The closed keys come out in the order of the first plan's linkedMapOf: tab:a before
        // tab:b.
        assertEquals(listOf("tab:a", "tab:b"), cleared.closed)
        assertEquals(listOf("tab:a"), motions.plan(linkedMapOf("tab:a" to setOf("a")), emptySet(), null).reopened)
    }
}
