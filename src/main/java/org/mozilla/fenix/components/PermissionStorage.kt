package org.mozilla.fenix.components

import mozilla.components.browser.engine.gecko.permission.GeckoSitePermissionsStorage

/** The permissions the user has given sites, by origin, as the engine's [storage] keeps them. */
class PermissionStorage(private val storage: GeckoSitePermissionsStorage) {
    /** Forgets every site's permissions. */
    suspend fun deleteAllSitePermissions() = storage.removeAll()
}
