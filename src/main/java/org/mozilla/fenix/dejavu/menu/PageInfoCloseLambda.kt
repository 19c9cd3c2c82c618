/*
 * The reload click handler hands closeBy a block that calls onReloadPageClicked on the captured
 * MenuStore.
 */
package org.mozilla.fenix.dejavu.menu

import kotlin.Unit
import org.mozilla.fenix.components.menu.store.MenuStore

internal class PageInfoCloseLambda(
    private val closer: MenuCloser,
    private val store: MenuStore,
) : Function0<Unit> {
    override fun invoke() {
        closer.closeBy { store.onReloadPageClicked() }
    }
}
