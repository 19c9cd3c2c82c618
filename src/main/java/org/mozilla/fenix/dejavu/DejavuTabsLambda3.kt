package org.mozilla.fenix.dejavu

/** Callback that ignores the opened tab's id. */
class DejavuTabsLambda3 : (String) -> Unit {
    /**
     * Left empty: a confirmed open still adds the tab, and only its id is dropped.
     */
    override operator fun invoke(tabId: String) {
    }
}
