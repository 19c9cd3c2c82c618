// Stand-in for the components library's engine-side storage of site permissions, kept in memory.
package mozilla.components.browser.engine.gecko.permission

import mozilla.components.concept.engine.permission.SitePermissions

/** The permissions the user has given sites, by origin, apart for private browsing. */
class GeckoSitePermissionsStorage {
    private val saved = mutableMapOf<Pair<String, Boolean>, SitePermissions>()

    fun findSitePermissionsBy(origin: String, private: Boolean): SitePermissions? = synchronized(saved) { saved[origin to private] }

    fun removeAll() = synchronized(saved) { saved.clear() }
}
