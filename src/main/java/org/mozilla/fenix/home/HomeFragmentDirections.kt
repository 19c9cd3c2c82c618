/*
 * Builds the navigation actions that leave the home screen. One action opens the menu and packs
 * its access point into a Bundle. A companion helper builds the global tab management action. The
 * private constructor means the class is used only through its nested type and its companion.
 */
package org.mozilla.fenix.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.menu.MenuAccessPoint
import org.mozilla.fenix.components.metrics.MetricsUtils
import org.mozilla.fenix.tabstray.redux.state.Page
import org.mozilla.fenix.tabstray.ui.AccessPoint

class HomeFragmentDirections private constructor() {
    data class ActionHomeFragmentToMenuFragment(
        val accessPoint: MenuAccessPoint
    ) : NavDirections {
        /**
         * The NavController looks up the destination by this action id and pairs it with the
         * arguments Bundle below.
         */
        override val actionId: Int = R.id.action_homeFragment_to_menuFragment

        /**
         * Each read builds a fresh Bundle. The access point is stored under the key "accessPoint"
         * as a Parcelable if its type allows, otherwise as a Serializable, and otherwise the read
         * throws.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MenuAccessPoint::class.java)) {
                    result.putParcelable("accessPoint", this.accessPoint as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MenuAccessPoint::class.java)) {
                    result.putSerializable("accessPoint", this.accessPoint as Serializable)
                } else {
                    throw UnsupportedOperationException(MenuAccessPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Only page and accessPoint come from the caller. The other six positional values are
         * fixed, so every call passes the same false, null and MetricsUtils.Source.NONE values.
         */
        fun actionGlobalTabManagementFragment(page: Page, accessPoint:
                                              AccessPoint = AccessPoint.None) =
            NavGraphDirections.ActionGlobalTabManagementFragment(false, page, accessPoint, null, null,
                    MetricsUtils.Source.NONE, false, false)
    }
}
