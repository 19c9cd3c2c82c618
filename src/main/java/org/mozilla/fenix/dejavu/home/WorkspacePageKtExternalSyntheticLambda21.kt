/*
 * Restarts TabRow with its captured arguments when Compose recomposes its scope; the optional
 * parameters that the defaults mask marks as left out take TabRow's own defaults.
 */
package org.mozilla.fenix.dejavu.home

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.containers.ContainerRecord

/** Recomposes [TabRow] with the captured arguments. */
internal class WorkspacePageKtExternalSyntheticLambda21(private val title: @JvmSuppressWildcards String, private val url: @JvmSuppressWildcards String, private val index: Int, private val container: @JvmSuppressWildcards ContainerRecord, private val selected: Boolean, private val pinned: Boolean, private val privateMode: Boolean, private val loading: Boolean?, private val rowActions: @JvmSuppressWildcards List<@JvmSuppressWildcards RowAction>, private val onContainerPick: @JvmSuppressWildcards Function1<Any, Unit>, private val onClick: @JvmSuppressWildcards Function0<Unit>, private val modifier: Modifier, private val onClose: @JvmSuppressWildcards Function0<Unit>, private val showIndicator: Boolean, private val icon: Bitmap, private val changed: Int, changed1: Int, defaults: Int) {
    /**
     * Held as Short, so only the low 16 bits of the mask survive.
     */
    private val defaults: Short = defaults.toShort()

    @Composable
    operator fun invoke() {
        val left = defaults.toInt()
        // A set bit means that parameter was left out, so TabRow's own default stands in for it.
        TabRow(
            title, url, index, container, selected, pinned, privateMode, loading, rowActions, onContainerPick, onClick,
            modifier = if (left and 0x800 != 0) Modifier else modifier,
            onReset = if (left and 0x1000 != 0) null else onClose,
            isPrivate = if (left and 0x2000 != 0) false else showIndicator,
            tabIcon = if (left and 0x4000 != 0) null else icon,
        )
    }
}
