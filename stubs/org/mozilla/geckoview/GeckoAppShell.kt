// Stand-in for the web engine's app shell: the process-wide switch for network-based location.
package org.mozilla.geckoview

object GeckoAppShell {
    /** Whether pages may get a location from the network, not only from GPS. */
    var isNetworkLocationAllowed = true
        private set

    @JvmStatic
    fun setNetworkLocationAllowed(allowed: Boolean) {
        isNetworkLocationAllowed = allowed
    }
}
