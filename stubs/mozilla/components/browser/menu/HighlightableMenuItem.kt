// Stand-in for the components library's highlightable menu item: a menu entry that can be shown
// highlighted.
package mozilla.components.browser.menu

interface HighlightableMenuItem : BrowserMenuItem {
    fun isHighlighted(): Boolean
}
