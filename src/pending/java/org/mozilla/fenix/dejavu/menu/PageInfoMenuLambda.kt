package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composer
import kotlin.Unit
import androidx.navigation.NavController
import org.mozilla.fenix.components.menu.store.MenuStore

internal class PageInfoMenuLambda(
    private val store: MenuStore,
    private val controller: NavController,
    private val function: Function0<Unit>,
    changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Draws PageInfoMenu from the captured store, controller and callback.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        PageInfoMenu(store, controller, function)
    }
}
