/*
 * Adapts a Kotlin callback to Runnable; each run calls it once.
 */
package org.mozilla.fenix.dejavu.browser

private class CallbackRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback()
    }
}
