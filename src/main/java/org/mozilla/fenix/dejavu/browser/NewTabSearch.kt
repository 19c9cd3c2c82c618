/*
 * Holds one process-wide tab id, volatile so writes are visible across threads.
 */
package org.mozilla.fenix.dejavu.browser

object NewTabSearch {
    @Volatile
    var tabId: String? = null
}
