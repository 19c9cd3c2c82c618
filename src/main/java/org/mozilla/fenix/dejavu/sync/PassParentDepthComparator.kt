package org.mozilla.fenix.dejavu.sync

// Orders records by their depth in the parent chain, parents first.
internal class PassParentDepthComparator(private val parents: LinkedHashMap<String, String?>) : Comparator<SpacesRecord> {
    /**
     * Depth is recomputed for both records on every comparison.
     */
    override fun compare(
        a: SpacesRecord,
        b: SpacesRecord,
    ) = sortParentsFirstDepth(a.id, parents).compareTo(sortParentsFirstDepth(b.id, parents))
}
