package org.mozilla.fenix.library.history

import mozilla.components.concept.storage.VisitInfo

/** Hands the grouped items that a data source loaded (null when history is listed by date) to [fragment]. */
class HistoryFragmentLambda17(private val fragment: HistoryFragment) : (Map<String, List<VisitInfo>>?) -> Unit {
    override fun invoke(groups: Map<String, List<VisitInfo>>?) {
        fragment.groups.value = groups
    }
}
