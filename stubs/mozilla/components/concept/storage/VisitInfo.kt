// Stand-in for the components library's history visit record.
package mozilla.components.concept.storage

/** How a page was reached. */
enum class VisitType { LINK, TYPED, BOOKMARK, RELOAD }

/** One visit to [url] at [visitTime] (ms since the epoch). */
data class VisitInfo(val url: String, val title: String?, val visitTime: Long, val visitType: VisitType)
