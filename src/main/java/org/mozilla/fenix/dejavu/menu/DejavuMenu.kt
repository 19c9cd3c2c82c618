package org.mozilla.fenix.dejavu.menu

import android.content.Context
import androidx.activity.ComponentDialog

/** The menu opened from the browser's bar. */
object DejavuMenu {
    /** What the menu opens to. */
    enum class Opening { MENU, PAGE_INFO }

    /**
     * The dialog that holds the floating menu; back goes through its dispatcher. Its window is
     * transparent and fills the screen, so the panel's scrim covers the page.
     */
    class FloatingMenuDialog(context: Context) : ComponentDialog(context, android.R.style.Theme_Translucent_NoTitleBar)
}
