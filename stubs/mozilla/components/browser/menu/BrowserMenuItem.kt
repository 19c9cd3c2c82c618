// Stand-in for the components library's browser menu item: an entry of a menu, shown while
// [visible] says so.
package mozilla.components.browser.menu

interface BrowserMenuItem {
    val visible: () -> Boolean
}
