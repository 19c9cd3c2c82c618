/*
 * Creates a search widget through Robolectric's shadow of AppWidgetManager and clicks its Lens
 * button, then its search field. After each click it checks the application's queue of started
 * activities: the Lens button must start LensSearchActivity and the field must start HomeActivity.
 */
package org.mozilla.gecko.search

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.widget.LensSearchActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchWidgetProviderTest {
    @Test
    fun `the widget's Lens button starts the Lens search, and its field opens the app`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SearchWidgetProvider::class.java, R.layout.search_widget)
        val view = widgets.getViewFor(id)!!

        view.findViewById<android.view.View>(R.id.search_widget_lens)!!.performClick()
        // nextStartedActivity takes the intent off the queue, so the next read sees the intent
        // from the second click.
        assertEquals(LensSearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        view.findViewById<android.view.View>(R.id.search_widget_field)!!.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
