/*
 * Carries the two string arguments a navigation destination needs, rebuilding them from a Bundle
 * and throwing IllegalArgumentException when either key is absent or holds null.
 */
package org.mozilla.fenix.nimbus

import android.os.Bundle
import androidx.navigation.NavArgs

data class NimbusBranchesFragmentArgs(
    val experimentId: String,
    val experimentName: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NimbusBranchesFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = NimbusBranchesFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("experimentId")) {
                throw IllegalArgumentException("Required argument \"experimentId\" is missing and does not have an android:defaultValue")
            }
            // The containsKey check above separates a missing key from a present null; getString
            // also returns null for a non-String value, which ends in this same error.
            val experimentId = bundle.getString("experimentId")
                ?: throw IllegalArgumentException("Argument \"experimentId\" is marked as non-null but was passed a null value.")
            // Checked only after experimentId passes, so a bundle missing both keys reports
            // experimentId.
            if (!bundle.containsKey("experimentName")) {
                throw IllegalArgumentException("Required argument \"experimentName\" is missing and does not have an android:defaultValue")
            }
            val experimentName = bundle.getString("experimentName")
                ?: throw IllegalArgumentException("Argument \"experimentName\" is marked as non-null but was passed a null value.")
            return NimbusBranchesFragmentArgs(experimentId = experimentId, experimentName = experimentName)
        }
    }
}
