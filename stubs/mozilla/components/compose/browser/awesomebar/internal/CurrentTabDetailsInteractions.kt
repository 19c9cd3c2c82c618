// Stand-in for the components library's awesome bar current-tab details interactions: what a user
// did with the current tab's details row.
package mozilla.components.compose.browser.awesomebar.internal

sealed class CurrentTabDetailsInteractions {
    data object DetailsClicked : CurrentTabDetailsInteractions()
    data object CopyClicked : CurrentTabDetailsInteractions()
    data object EditClicked : CurrentTabDetailsInteractions()
}
