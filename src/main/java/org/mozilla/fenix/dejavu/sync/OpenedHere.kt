package org.mozilla.fenix.dejavu.sync

/**
 * The outcome of a reconcile pass for the sent-tab arrivals.
 */
class OpenedHere(
    /** Each arrival paired with its url. */
    val toSend: List<Pair<SentTab, String>>,
    /** Arrived but already gone from the stored set. */
    val gone: List<SentTab>,
    /** Arrivals that were forgotten. */
    val forgotten: List<SentTab>,
)
