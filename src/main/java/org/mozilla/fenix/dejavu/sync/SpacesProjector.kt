package org.mozilla.fenix.dejavu.sync

import org.json.JSONObject

/** A URL we'd sync (content); anything else we never touch. */
internal fun isSyncableUrl(u: String?): Boolean = u != null && (u.startsWith("https://") || u.startsWith("http://"))

/** (label, isStatic) for a pin/space: a non-empty static label, else the title (or empty). */
internal fun labelOf(o: JSONObject): Pair<String, Boolean> {
    val s = o.string("staticLabel")
    return if (!s.isNullOrEmpty()) s to true else (o.string("title") ?: "") to false
}

/**
 * Tube's tab order onto Zen's: entries Zen has but Tube lacks (and that [isKnownDomain] accepts) stay right after the
 * nearest preceding entry both share, or at the head.
 */
internal fun mergeOrder(
    tube: List<String>,
    zen: ArrayList<String>?,
    isKnownDomain: (String) -> Boolean,
): List<String> {
    // A null or empty Zen list leaves Tube's order unchanged.
    if (zen.isNullOrEmpty()) return tube
    val inTube = tube.toSet()
    val anchored = HashMap<String?, ArrayList<String>>() // anchor domain (or null=head) -> domains after it
    val seen = HashSet<String>()
    var anchor: String? = null
    for (z in zen) {
        // Only the first occurrence of a repeated Zen entry counts.
        if (!seen.add(z)) continue
        // Shared entries move the anchor; Zen-only entries rejected by isKnownDomain are dropped.
        // E.g. tube [a, c], zen [x, a, b, c] with x and b known gives [x, a, b, c].
        if (z in inTube) anchor = z else if (isKnownDomain(z)) anchored.getOrPut(anchor) { ArrayList() }.add(z)
    }
    val out = ArrayList<String>()
    anchored[null]?.let { out.addAll(it) }
    for (t in tube) {
        out.add(t)
        anchored[t]?.let { out.addAll(it) }
    }
    return out
}

/**
 * Anchor each article next to its nearest placed neighbor: after the preceding one, else before the following one,
 * else at the end. Only [articles] found in both [localDomains] and [zenHomes] are relocated; inserting in
 * [articles]' order keeps a home's articles in order.
 */
internal fun placeArrivals(
    zenHomes: List<String>,
    articles: ArrayList<String>,
    localDomains: LinkedHashSet<String>,
): ArrayList<String> {
    // Articles that are not local or are absent from zenHomes stay where they are and can serve as
    // anchors.
    val articleSet = articles.filterTo(HashSet()) { it in localDomains && it in zenHomes }
    val nonArticles = ArrayList(zenHomes.filter { it !in articleSet })
    articles.forEachIndexed { i, a ->
        if (a !in articleSet || a in nonArticles) return@forEachIndexed
        // Earlier arrivals are already in nonArticles, so a later arrival from the same run lands
        // after them.
        val before = articles.subList(0, i).lastOrNull { it in nonArticles }
        val after = articles.subList(i + 1, articles.size).firstOrNull { it in nonArticles }
        val index = when {
            before != null -> nonArticles.indexOf(before) + 1
            after != null -> nonArticles.indexOf(after)
            else -> nonArticles.size
        }
        nonArticles.add(index, a)
    }
    return nonArticles
}

/**
 * Place [zenArticles] into Tube's home order: intersect with [tubeHomes], then sweep Tube's homes inserting any not
 * yet present right after the nearest preceding home already placed (or at the start), so they keep their Tube
 * position. Deterministic; Zen articles missing from [tubeHomes] are dropped.
 */
internal fun reorder(tubeHomes: List<String>, zenArticles: ArrayList<String>): ArrayList<String> {
    val home = tubeHomes.toSet()
    // Duplicates collapse to their first position.
    val out = ArrayList(zenArticles.filter { it in home }.distinct())
    val inOut = out.toHashSet()
    tubeHomes.forEachIndexed { t, p ->
        if (p in inOut) return@forEachIndexed
        val anchor = (t - 1 downTo 0).map { tubeHomes[it] }.firstOrNull { it in inOut }
        // E.g. tubeHomes [a, b, c] and zen [c, a]: b anchors on a, giving [c, a, b].
        out.add(if (anchor == null) 0 else out.indexOf(anchor) + 1, p)
        // Recorded so later homes can anchor on p.
        inOut.add(p)
    }
    return out
}
