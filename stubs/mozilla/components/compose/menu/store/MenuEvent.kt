// Stand-in for the components library's compose menu: an event that a tapped menu item sends.
package mozilla.components.compose.menu.store

interface MenuEvent
