// Stand-in for the components library's compatibility helpers for contexts and bundles.
package mozilla.components.support.utils.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Window

/** The window of the activity that this context belongs to, if any. */
val Context.activityWindow: Window?
    get() {
        var c: Context? = this
        while (c is ContextWrapper) {
            if (c is Activity) return c.window
            c = c.baseContext
        }
        return null
    }

fun <T : Parcelable> Bundle.getParcelableCompat(clazz: Class<T>, name: String): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(name, clazz) else @Suppress("DEPRECATION") getParcelable(name)

val Context.packageManagerCompatHelper: PackageManagerCompatHelper
    get() = PackageManagerCompatHelper(packageManager)

class PackageManagerCompatHelper(private val packageManager: PackageManager) {
    fun getPackageInfoCompat(flags: Int, packageName: String): PackageInfo =
        if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") packageManager.getPackageInfo(packageName, flags)
        }
}
