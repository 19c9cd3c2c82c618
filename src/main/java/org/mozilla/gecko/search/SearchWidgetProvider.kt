/*
 * Builds the home-screen search widget's views and connects its two tap targets to activities.
 * onUpdate inflates one RemoteViews from search_widget, attaches a PendingIntent to the field and
 * another to the Lens button, and applies that same layout to every id it receives.
 * updateAllWidgets broadcasts ACTION_APPWIDGET_UPDATE to this provider with its ids, which leads
 * the system to call onUpdate with them.
 */
package org.mozilla.gecko.search

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.widget.LensSearchActivity

/**
 * The home-screen search widget: a search field that opens the app's search, and a Lens button
 * that starts [LensSearchActivity].
 */
class SearchWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = RemoteViews(context.packageName, R.layout.search_widget)
        views.setOnClickPendingIntent(R.id.search_widget_field, pending(context, 0, Intent(context, HomeActivity::class.java)))
        views.setOnClickPendingIntent(R.id.search_widget_lens, pending(context, 1, Intent(context, LensSearchActivity::class.java)))
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    /**
     * NEW_TASK with CLEAR_TASK starts the activity in a fresh task and clears any existing task
     * for it. FLAG_UPDATE_CURRENT refreshes a matching pending intent instead of keeping the old
     * one, and FLAG_IMMUTABLE keeps the sender from filling it in.
     */
    private fun pending(context: Context, code: Int, intent: Intent) = PendingIntent.getActivity(
        context,
        code,
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    companion object {
        /** Asks every search widget on the home screen to update itself. */
        fun updateAllWidgets(context: Context, appWidgetManager: AppWidgetManager) {
            // The ids are looked up by this provider's component, so only its own widgets are
            // asked to update.
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, SearchWidgetProvider::class.java))
            context.sendBroadcast(
                Intent(context, SearchWidgetProvider::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids),
            )
        }
    }
}
