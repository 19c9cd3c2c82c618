package org.mozilla.fenix.home

import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import java.lang.ref.WeakReference
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.ext.settings

/**
 * Asks the system to make this app the default browser when the prompt is due (see
 * [org.mozilla.fenix.utils.Settings.shouldShowSetAsDefaultPrompt]) and the app doesn't hold the
 * browser role yet.
 */
fun maybeRequestDefaultBrowserPrompt(activity: WeakReference<HomeActivity>, launcher: ActivityResultLauncher<Intent>) {
    val homeActivity = activity.get() ?: return
    val settings = homeActivity.settings()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !settings.shouldShowSetAsDefaultPrompt) return
    val roleManager = homeActivity.getSystemService(RoleManager::class.java) ?: return
    if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER) && !roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)) {
        settings.setAsDefaultPromptShown()
        launcher.launch(roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER))
    }
}
