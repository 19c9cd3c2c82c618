/*
 * Holds the three navigation arguments of the tab management screen and rebuilds them from a
 * Bundle. fromBundle reads each key in turn, and an absent key falls back to the same default the
 * constructor declares. A present key must hold a non-null value, and for page and accessPoint the
 * value's class must be Parcelable or Serializable. Page and AccessPoint are read untyped and
 * cast, so a value of another type fails with a cast exception.
 */
package org.mozilla.fenix.tabstray.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.mozilla.fenix.tabstray.redux.state.Page

data class TabManagementFragmentArgs(
    val enterMultiselect: Boolean = false,
    val page: Page = Page.NormalTabs,
    val accessPoint: AccessPoint = AccessPoint.None
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TabManagementFragmentArgs {
            // The class loader is set before any read so Parcelable values in the bundle can be
            // unmarshalled with this app's classes.
            bundle.classLoader = TabManagementFragmentArgs::class.java.classLoader
            val __enterMultiselect: Boolean
            // A missing key yields false, matching the constructor default.
            if (bundle.containsKey("enterMultiselect")) {
                __enterMultiselect = bundle.getBoolean("enterMultiselect")
            } else {
                __enterMultiselect = false
            }
            val __page: Page?
            if (bundle.containsKey("page")) {
                // This run-time check throws UnsupportedOperationException whenever the key is
                // present and Page is neither Parcelable nor Serializable, whatever value is
                // stored.
                if (Parcelable::class.java.isAssignableFrom(Page::class.java) ||
                    Serializable::class.java.isAssignableFrom(Page::class.java)
                ) {
                    // An explicitly stored null is rejected, unlike an absent key, which takes the
                    // default Page.NormalTabs.
                    __page = bundle.get("page") as Page?
                    if (__page == null) {
                        throw IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Page::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __page = Page.NormalTabs
            }
            val __accessPoint: AccessPoint?
            if (bundle.containsKey("accessPoint")) {
                if (Parcelable::class.java.isAssignableFrom(AccessPoint::class.java) ||
                    Serializable::class.java.isAssignableFrom(AccessPoint::class.java)
                ) {
                    // Same rules as page: a null throws, a missing key gives AccessPoint.None.
                    __accessPoint = bundle.get("accessPoint") as AccessPoint?
                    if (__accessPoint == null) {
                        throw IllegalArgumentException("Argument \"accessPoint\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AccessPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __accessPoint = AccessPoint.None
            }
            return TabManagementFragmentArgs(__enterMultiselect, __page, __accessPoint)
        }
    }
}
