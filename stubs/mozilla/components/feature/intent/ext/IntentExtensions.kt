// Stand-in for the components library's intent helpers: an intent handed on keeps no URI permission grants.
package mozilla.components.feature.intent.ext

import android.content.Intent

private const val URI_GRANT_FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION or
    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION

fun Intent.sanitize(): Intent = apply { flags = flags and URI_GRANT_FLAGS.inv() }
