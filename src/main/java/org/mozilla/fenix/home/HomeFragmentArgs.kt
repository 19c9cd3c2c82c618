/*
 * Holds the five arguments the home screen receives through navigation and rebuilds them from a
 * Bundle. fromBundle reads each key on its own and falls back to the same default as the
 * constructor when a key is absent, so a bundle carrying only some keys still yields a complete
 * object. An empty bundle gives two null sessions, Source.NONE and both flags false.
 */
package org.mozilla.fenix.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.mozilla.fenix.components.metrics.MetricsUtils
import org.mozilla.fenix.components.metrics.MetricsUtils.Source

data class HomeFragmentArgs(
    val sessionToDelete: String? = null,
    val sessionToStartSearchFor: String? = null,
    val searchAccessPoint: MetricsUtils.Source = MetricsUtils.Source.NONE,
    val focusOnAddressBar: Boolean = false,
    val startVoiceSearch: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // The bundle's class loader is set before any read so that it can unpack the Source
            // value stored under search_access_point.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val __sessionToDelete : String?
            if (bundle.containsKey("sessionToDelete")) {
                __sessionToDelete = bundle.getString("sessionToDelete")
            } else {
                __sessionToDelete = null
            }
            val __sessionToStartSearchFor : String?
            if (bundle.containsKey("sessionToStartSearchFor")) {
                __sessionToStartSearchFor = bundle.getString("sessionToStartSearchFor")
            } else {
                __sessionToStartSearchFor = null
            }
            val __searchAccessPoint : Source
            // Unlike the other keys, this one is snake case, so callers must store the value under
            // exactly this name or it falls back to Source.NONE.
            if (bundle.containsKey("search_access_point")) {
                // A present key is read only if Source is Parcelable or Serializable; every Kotlin
                // enum is Serializable, so an enum type passes this check.
                if (Parcelable::class.java.isAssignableFrom(Source::class.java) || Serializable::class.java.isAssignableFrom(Source::class.java)) {
                    // A key that is present but holds null throws here, whereas a stored null for
                    // either String argument simply becomes null.
                    __searchAccessPoint = bundle.get("search_access_point") as Source?
                        ?: throw IllegalArgumentException("Argument \"search_access_point\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Source::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __searchAccessPoint = Source.NONE
            }
            val __focusOnAddressBar : Boolean
            if (bundle.containsKey("focusOnAddressBar")) {
                __focusOnAddressBar = bundle.getBoolean("focusOnAddressBar")
            } else {
                __focusOnAddressBar = false
            }
            val __startVoiceSearch : Boolean
            if (bundle.containsKey("startVoiceSearch")) {
                __startVoiceSearch = bundle.getBoolean("startVoiceSearch")
            } else {
                __startVoiceSearch = false
            }
            // Values are passed by position, so this order must match the constructor's parameter
            // order.
            return HomeFragmentArgs(__sessionToDelete, __sessionToStartSearchFor, __searchAccessPoint, __focusOnAddressBar, __startVoiceSearch)
        }
    }
}
