package org.mozilla.fenix.browser.tabstrip

import android.graphics.Bitmap

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

class TabStripLambda10(private val url: String, private val icon: Bitmap?, changed: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        val composer = p1 as Composer
        // Flag 1 forces the restarted call to run rather than skip.
        val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1)
        TabStripKt.TabStripIcon(url, icon, composer, updateChangedFlags)
        return Unit
    }
}
