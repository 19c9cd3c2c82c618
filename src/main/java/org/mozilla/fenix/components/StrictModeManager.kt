package org.mozilla.fenix.components

import android.os.StrictMode

/**
 * Lets a block break the thread policy: [functionBlock] runs under the policy that [policy] sets,
 * and the old policy comes back after it.
 */
class StrictModeManager {
    fun <R> allowViolation(policy: () -> StrictMode.ThreadPolicy, functionBlock: () -> R): R {
        val oldPolicy = policy()
        return try {
            functionBlock()
        } finally {
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }
}
