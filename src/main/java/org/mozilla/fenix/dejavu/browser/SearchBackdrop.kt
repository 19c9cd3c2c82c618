package org.mozilla.fenix.dejavu.browser

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the most recently captured [PageShot] for the search backdrop.
 */
object SearchBackdrop {
    /**
     * Written only here; callers get the read-only page.
     */
    private val _page = MutableStateFlow<PageShot?>(null)
    val page: StateFlow<PageShot?> = _page

    /**
     * Returns a callback that stores a captured page (if any) and then runs [onDone].
     */
    fun captureCallback(onDone: () -> Unit): (PageShot?) -> Unit = { shot ->
        if (shot != null) {
            _page.value = shot
        }
        onDone()
    }
}
