package org.mozilla.gecko.search

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * The home-screen search widget.
 */
class SearchWidgetProvider : AppWidgetProvider() {
    companion object {
        /** Asks every search widget on the home screen to update itself. */
        fun updateAllWidgets(context: Context, appWidgetManager: AppWidgetManager) {
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, SearchWidgetProvider::class.java))
            context.sendBroadcast(
                Intent(context, SearchWidgetProvider::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids),
            )
        }
    }
}
