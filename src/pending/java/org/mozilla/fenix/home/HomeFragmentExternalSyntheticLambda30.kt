/*
 * Runs one of four no-argument actions chosen by classId: returning null, building a mouse
 * selection observer for a selection manager, telling whether a browser fragment should open links
 * in an app, or hiding a translations dialog's bottom sheet. The file-level suppression lets it
 * reach Compose selection members that are not visible from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.home

import android.view.View
import androidx.compose.foundation.text.modifiers.DefaultMouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.mozilla.fenix.browser.BaseBrowserFragment
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.translations.TranslationsDialogFragment

class HomeFragmentExternalSyntheticLambda30(
    private val target: Any,
    private val classId: Byte
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> return null
            1 -> {
                val selectionManager = target as SelectionManager
                val selectionRegistrar: SelectionRegistrarImpl = selectionManager.selectionRegistrar
                // The provider is HomeFragmentExternalSyntheticLambda29 with id 1. It reads the
                // manager's container layout coordinates each time it is called, not once here.
                val coordinatesProvider = HomeFragmentExternalSyntheticLambda29(selectionManager, 1)
                return DefaultMouseSelectionObserver(null, selectionRegistrar, coordinatesProvider)
            }
            2 -> {
                val baseBrowserFragment = target as BaseBrowserFragment
                return baseBrowserFragment.requireComponents.settings
                    .shouldOpenLinksInApp(baseBrowserFragment.customTabSessionId != null)
            }
            else -> {
                val bottomSheetBehavior: BottomSheetBehavior<View>? = (target as TranslationsDialogFragment).behavior
                if (bottomSheetBehavior != null) {
                    // 5 is BottomSheetBehavior.STATE_HIDDEN. A null behavior leaves the sheet
                    // unchanged.
                    bottomSheetBehavior.state = 5
                }
                return Unit
            }
        }
    }
}
