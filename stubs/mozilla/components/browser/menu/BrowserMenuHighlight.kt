// Stand-in for the components library's menu highlight: how a menu entry is highlighted, and
// whether the highlight also shows on the button that opens the menu ([canPropagate]).
package mozilla.components.browser.menu

open class BrowserMenuHighlight(val canPropagate: Boolean)
