// Stand-in for the components library's Uri helpers.
package mozilla.components.support.ktx.android.net

import android.net.Uri

/** Host prefixes that are not part of a site's own name. */
val commonPrefixes = listOf("www.", "mobile.", "m.")

val Uri.isHttpOrHttps: Boolean
    get() = scheme == "http" || scheme == "https"
