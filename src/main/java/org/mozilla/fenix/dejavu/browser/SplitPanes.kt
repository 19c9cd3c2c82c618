package org.mozilla.fenix.dejavu.browser

/**
 * The split pane feature currently active, if any.
 */
internal object SplitPanes {

    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    @Volatile

    var active: SplitPaneFeature? = null
}
