package org.mozilla.fenix.dejavu.workspaces

// Groups essentials pins by the essentials group of their container; without perContainer every
// pin falls into a single group.
internal class EssentialsGrouping(
    source: ArrayList<PinnedItem>,
    private val state: WorkspaceState,
    private val perContainer: Boolean,
) : Grouping<PinnedItem, String?> {
    private val source = source

    override fun sourceIterator(): Iterator<PinnedItem> = source.iterator()

    override fun keyOf(element: PinnedItem): String? {
        val group = state.essentialsGroupOf(element.containerId)
        // When perContainer is false, every pin maps to the null key and forms one single group.
        return if (perContainer) group else null
    }
}
