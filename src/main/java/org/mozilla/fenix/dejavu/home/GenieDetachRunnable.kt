/*
 * Runnable that removes the given genie view from its parent, if attached.
 */
package org.mozilla.fenix.dejavu.home

import android.view.ViewGroup

internal class GenieDetachRunnable(
    private val view: GenieView,
) : Runnable {
    override fun run() {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
