// Stand-in for the components library's engine history concept: what the engine tells of visits.
package mozilla.components.concept.engine.history

import mozilla.components.concept.storage.VisitType

interface HistoryTrackingDelegate {
    /** A page at [uri] was visited, reached as [type]. */
    fun onVisited(uri: String, type: VisitType)
}
