/*
 * Runs one of three no-argument actions chosen by classId: showing the IP protection prompt for
 * the homepage surface, returning a selection manager's container layout coordinates, or resetting
 * a Boolean state to false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.mozilla.fenix.home

import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.MutableState
import org.mozilla.fenix.ipprotection.store.Surface
import org.mozilla.fenix.ipprotection.ui.IPProtectionBottomSheetFragment

class HomeFragmentExternalSyntheticLambda29(
    private val target: Any,
    private val classId: Byte
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId.toInt()) {
            0 -> {
                IPProtectionBottomSheetFragment.showPrompt(target as HomeFragment, Surface.HOMEPAGE)
                return Unit
            }
            // The file-level suppression lets this read a member that is not visible from this
            // module. HomeFragmentExternalSyntheticLambda30 uses this branch as its coordinates
            // provider.
            1 -> return (target as SelectionManager).containerLayoutCoordinates
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
                return Unit
            }
        }
    }
}
