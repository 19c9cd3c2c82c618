/*
 * Restarts the new-tab row: when Compose recomposes this scope, it calls NewTabRow again with the
 * arguments captured at construction.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.mozilla.fenix.dejavu.containers.ContainerRecord

/** Recomposes [NewTabRow] with the captured arguments. */
internal class WorkspacePageKtExternalSyntheticLambda19(private val privateMode: Boolean, private val containers: @JvmSuppressWildcards List<@JvmSuppressWildcards ContainerRecord>, private val showContainers: Boolean, private val onNewTab: @JvmSuppressWildcards Function0<Unit>, private val onContainerPick: @JvmSuppressWildcards Function1<Any, Unit>, private val onNewPrivateTab: @JvmSuppressWildcards Function0<Unit>, private val onAddContainer: @JvmSuppressWildcards Function0<Unit>, private val modifier: Modifier, changed: Int) {
    @Composable
    operator fun invoke() {
        NewTabRow(privateMode, containers, showContainers, onNewTab, onContainerPick, onNewPrivateTab, onAddContainer, modifier)
    }
}
