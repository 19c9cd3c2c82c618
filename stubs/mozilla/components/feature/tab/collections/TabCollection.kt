// Stand-in for the components library's tab collection: a titled group of saved tabs.
package mozilla.components.feature.tab.collections

interface TabCollection {
    val id: Long
    val title: String
}
