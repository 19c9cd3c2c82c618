package org.mozilla.fenix.dejavu.features

import android.content.Context
import android.os.StrictMode
import androidx.core.content.edit
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.ext.application

/**
 * Decides whether the app has been updated rather than freshly installed.
 *
 * The package's `lastUpdateTime` is compared against the `lastUpdateTime` recorded at the
 * first decision or, when saved workspace state already exists, against `firstInstallTime`.
 */
internal object DataStart {

    /** Whether the app was updated, or `null` if not yet known. */
    @Volatile
    var updated: Boolean? = null

    /**
     * Any failure, such as the package lookup throwing, yields false. Worked example: a package
     * time 90_000 ms past the baseline gives true; exactly 60_000 ms gives false, because the gap
     * must exceed the threshold.
     */
    fun decide(context: Context): Boolean = runCatching {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val lastUpdateTime = packageInfo.lastUpdateTime
        // Reading shared preferences touches disk, so this call may run on a thread where
        // StrictMode would flag disk reads.
        context.application.components.strictMode.allowViolation(StrictMode::allowThreadDiskReads) {
            val prefs = context.getSharedPreferences("dejavu_data_start", Context.MODE_PRIVATE)
            // -1 means no baseline has been stored yet.
            val recorded = prefs.getLong(KEY_UPDATE_TIME, -1L)
            when {
                // A baseline was recorded earlier: updated once the package time moved past it.
                recorded != -1L -> lastUpdateTime - recorded > UPDATE_GAP_THRESHOLD_MS
                // No saved workspace state: treat as a fresh install and record the baseline.
                !WorkspaceRepository.get(context).foundSavedState -> {
                    // Only this branch writes the baseline, so every later call takes the first
                    // branch.
                    prefs.edit { putLong(KEY_UPDATE_TIME, lastUpdateTime) }
                    false
                }
                // Saved state without a baseline: compare against the original install.
                else -> lastUpdateTime - packageInfo.firstInstallTime > UPDATE_GAP_THRESHOLD_MS
            }
        }
    }.getOrDefault(false)

    /** Minimum gap between the timestamps that counts as an update. */
    private const val UPDATE_GAP_THRESHOLD_MS = 60_000L

    private const val KEY_UPDATE_TIME = "update_time"
}
