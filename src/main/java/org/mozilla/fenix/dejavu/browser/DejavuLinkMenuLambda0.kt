/*
 * Bundles two unrelated zero-argument functions selected by classId: 0 turns the captured
 * Context's screen size in dp into a list of split orientations that fit, and any other value runs
 * the captured text field selection manager's autofill action if one is set, then returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.dejavu.browser

import android.content.Context
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import org.mozilla.fenix.dejavu.workspaces.SplitOrientation

class DejavuLinkMenuLambda0(val captured: Any, val classId: Byte) : Function0<Any> {
    @Override
    override operator fun invoke(): Any = when (classId) {
        0.toByte() -> {
            // Split orientations that fit the screen, reversed when it is taller than wide.
            val configuration =
                (this.captured as Context).resources.configuration
            val widthDp = configuration.screenWidthDp
            val heightDp = configuration.screenHeightDp
            val fits = buildList {
                if (widthDp >= 640) add(SplitOrientation.SIDE_BY_SIDE)
                val gridHeightDp = heightDp - 160
                // Example: 800 by 1200 dp adds both, then reversal puts TOP_AND_BOTTOM first; 600
                // by 500 dp adds neither, since 500 minus 160 is 340.
                if (gridHeightDp >= 400) add(SplitOrientation.TOP_AND_BOTTOM)
            }
            if (widthDp < heightDp) fits.reversed() else fits
        }

        else -> {
            val requestAutofillAction =
                (this.captured as TextFieldSelectionManager).requestAutofillAction
            requestAutofillAction?.invoke()
            Unit
        }
    }
}
