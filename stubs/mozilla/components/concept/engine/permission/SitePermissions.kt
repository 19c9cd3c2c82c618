// Stand-in for the components library's stored site permissions.
package mozilla.components.concept.engine.permission

import java.io.Serializable

/** The permissions saved for the site [origin]. */
data class SitePermissions(val origin: String, val savedAt: Long = System.currentTimeMillis()) : Serializable
