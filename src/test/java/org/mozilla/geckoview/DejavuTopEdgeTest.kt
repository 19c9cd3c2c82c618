/*
 * Checks GeckoView.captureTopEdge on a 200 by 100 view with a red child view. Before a session is
 * set it returns null. With a session it gives a bitmap of the requested width, 24, and height 1,
 * with a red pixel in the middle. Native graphics mode makes Robolectric draw real pixels, so the
 * colour can be read back.
 */
package org.mozilla.geckoview

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DejavuTopEdgeTest {
    @Test
    fun `the top edge of a view showing a session is captured at the requested width`() {
        val view = GeckoView(ApplicationProvider.getApplicationContext())
        view.addView(View(view.context).apply { setBackgroundColor(Color.RED) })
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 100)
        // No session has been set yet, so there is nothing to capture and the call returns null
        // instead of a result.
        assertNull(view.captureTopEdge(24))

        view.setSession(GeckoSession())
        var bitmap: Bitmap? = null
        // The bitmap arrives through then, and the assertions read it right after, so the result
        // must be delivered before then returns; a failure is rethrown.
        view.captureTopEdge(24)!!.then<Unit>({ bitmap = it; null }, { throw it })

        assertEquals(24, bitmap!!.width)
        assertEquals(1, bitmap!!.height)
        // x = 12 is the middle of the 24-pixel row.
        assertEquals(Color.RED, bitmap!!.getPixel(12, 0))
    }
}
