// Stand-in for the components library's automotive check: asks the package manager.
package mozilla.components.feature.automotive

import android.content.Context
import android.content.pm.PackageManager

fun isAndroidAutomotiveAvailable(context: Context): Boolean =
    context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
