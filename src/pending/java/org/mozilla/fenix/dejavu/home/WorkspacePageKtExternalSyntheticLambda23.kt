/*
 * Restarts TabPairRow with the captured tabs, index, selected flag and modifier when its scope
 * recomposes.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.containers.ContainerRecord

/** Recomposes [TabPairRow] with the captured arguments. */
internal class WorkspacePageKtExternalSyntheticLambda23(private val tabs: ArrayList<ContainerRecord>, private val index: Int, private val selected: Boolean, private val modifier: Modifier, changed: Int) : @JvmSuppressWildcards Function2<@JvmSuppressWildcards Composer, @JvmSuppressWildcards Int, Unit> {
    /**
     * Only the low 8 bits of the changed mask are kept; invoke widens them back and sets bit 1
     * before calling updateChangedFlags.
     */
    private val changed: Byte = changed.toByte()

    override fun invoke(composer: Composer, flags: Int) {
        TabPairRow(tabs, index, selected, modifier, composer, updateChangedFlags(changed.toInt() or 1))
    }
}
