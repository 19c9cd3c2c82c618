/*
 * Restarts TabRow with its captured arguments when Compose recomposes its scope. The first changed
 * mask is passed with bit 1 set, while the second mask and the defaults mask go through as
 * captured.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.containers.ContainerRecord

/** Recomposes [TabRow] with the captured arguments. */
internal class WorkspacePageKtExternalSyntheticLambda21(private val title: @JvmSuppressWildcards String, private val url: @JvmSuppressWildcards String, private val index: Int, private val container: @JvmSuppressWildcards ContainerRecord, private val selected: Boolean, private val pinned: Boolean, private val privateMode: Boolean, private val loading: Boolean?, private val containers: @JvmSuppressWildcards List<@JvmSuppressWildcards ContainerRecord>, private val onContainerPick: @JvmSuppressWildcards Function1<Any, Unit>, private val onClick: @JvmSuppressWildcards Function0<Unit>, private val modifier: Modifier, private val onClose: @JvmSuppressWildcards Function0<Unit>, private val showIndicator: Boolean, private val icon: Bitmap, private val changed: Int, changed1: Int, defaults: Int) : @JvmSuppressWildcards Function2<@JvmSuppressWildcards Composer, @JvmSuppressWildcards Int, Unit> {
    /**
     * Held as Short, so only the low 16 bits of each mask survive; toInt later sign-extends them
     * back to Int.
     */
    private val changed1: Short = changed1.toShort()
    private val defaults: Short = defaults.toShort()

    override fun invoke(composer: Composer, flags: Int) {
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1.toInt())
        // The frame's own flags are ignored, and defaults passes through unchanged, so TabRow
        // still knows which optional parameters were left out.
        TabRow(title, url, index, container, selected, pinned, privateMode, loading, containers, onContainerPick, onClick, modifier, onClose, showIndicator, icon, composer, updatedChanged, updatedChanged1, defaults.toInt())
    }
}
