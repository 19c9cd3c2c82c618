// Stand-in for the components library's compose browser-toolbar interactions: what a toolbar tap hands on.
package mozilla.components.compose.browser.toolbar.store

/** What a toolbar element does when used. */
interface BrowserToolbarInteraction {
    /** An event sent to the toolbar's store. */
    interface BrowserToolbarEvent : BrowserToolbarInteraction, BrowserToolbarAction {
        /** Where on the toolbar an event came from. */
        sealed class Source {
            sealed class AddressBar : Source() {
                data object BrowserStart : AddressBar()
                data object BrowserEnd : AddressBar()
            }

            data object ActionsBar : Source()
        }
    }

    /** A menu opened by the element, holding [items]. */
    fun interface BrowserToolbarMenu : BrowserToolbarInteraction {
        fun items(): List<BrowserToolbarMenuButton>
    }
}

/** One row of a [BrowserToolbarInteraction.BrowserToolbarMenu]: its [text] and what choosing it does. */
class BrowserToolbarMenuButton(val text: String, val onClick: () -> Unit)

/** An entry of a toolbar menu: a button sends [BrowserToolbarMenuButton.onClick], if it has one, when chosen. */
sealed interface BrowserToolbarMenuItem {
    class BrowserToolbarMenuButton(val onClick: BrowserToolbarInteraction.BrowserToolbarEvent?) : BrowserToolbarMenuItem
}
