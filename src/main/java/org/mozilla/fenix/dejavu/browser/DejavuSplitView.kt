package org.mozilla.fenix.dejavu.browser

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import org.mozilla.geckoview.GeckoView

/** Finds the first [GeckoView] in [view]'s hierarchy, depth first. */
fun findGeckoView(view: View): GeckoView? = when (view) {
    is GeckoView -> view
    is ViewGroup -> view.iterator().asSequence()
        .map {
            // The sequence is lazy, so the search stops at the first child subtree holding a
            // GeckoView.
            findGeckoView(it)
        }
        .firstOrNull {
            it != null
        }
    else -> null
}
