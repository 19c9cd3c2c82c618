// Stand-in for the components library's simple browser menu item: a label, an optional text
// colour resource, and the action run when it is tapped.
package mozilla.components.browser.menu.item

import mozilla.components.browser.menu.BrowserMenuItem

class SimpleBrowserMenuItem(
    val label: String,
    val textColorResource: Int = -1,
    val listener: (() -> Unit)? = null,
) : BrowserMenuItem {
    override val visible: () -> Boolean = { true }
}
