/*
 * Captures the menu store, the navigation controller and a callback so that a composable invoke
 * call renders PageInfoMenu with them.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import org.mozilla.fenix.components.menu.store.MenuStore

internal class PageInfoMenuLambda(
    private val store: MenuStore,
    private val controller: NavController,
    private val function: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        PageInfoMenu(store, controller, function)
    }
}
