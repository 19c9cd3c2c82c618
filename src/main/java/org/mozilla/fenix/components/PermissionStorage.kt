package org.mozilla.fenix.components

import mozilla.components.concept.engine.permission.SitePermissions

/** The permissions the user has given sites, by origin. */
class PermissionStorage {
    private val saved = mutableMapOf<String, SitePermissions>()

    /** Forgets every site's permissions. */
    suspend fun deleteAllSitePermissions() = synchronized(saved) { saved.clear() }
}
