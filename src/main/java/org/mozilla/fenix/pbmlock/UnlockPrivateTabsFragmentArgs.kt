/*
 * Holds the one required navigationOrigin argument and rebuilds it from a Bundle. fromBundle sets
 * the class loader, requires the key, checks the type, then casts and rejects null, throwing
 * rather than falling back to a default.
 */
package org.mozilla.fenix.pbmlock

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class UnlockPrivateTabsFragmentArgs(val navigationOrigin: NavigationOrigin) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnlockPrivateTabsFragmentArgs {
            // Set before any read so stored Parcelable or Serializable values resolve with this
            // class's loader.
            bundle.setClassLoader(UnlockPrivateTabsFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("navigationOrigin")) {
                // Checks the class, not the value, so it fails for every bundle; enums are
                // Serializable and pass.
                if (!Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)
                ) {
                    throw UnsupportedOperationException(NavigationOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored value of another type throws ClassCastException here.
                val navigationOrigin =
                    bundle.get("navigationOrigin") as NavigationOrigin?
                if (navigationOrigin == null) {
                    throw IllegalArgumentException("Argument \"navigationOrigin\" is marked as non-null but was passed a null value.")
                }
                return UnlockPrivateTabsFragmentArgs(navigationOrigin)
            } else {
                // No default exists, so a missing key always throws.
                throw IllegalArgumentException("Required argument \"navigationOrigin\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
