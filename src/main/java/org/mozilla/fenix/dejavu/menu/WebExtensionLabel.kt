/*
 * A selector that returns a web extension menu item's label, typed as Any?.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.components.menu.store.WebExtensionMenuItem

internal class WebExtensionLabel : (WebExtensionMenuItem) -> Any? {
    override fun invoke(item: WebExtensionMenuItem): Any? = item.label
}
