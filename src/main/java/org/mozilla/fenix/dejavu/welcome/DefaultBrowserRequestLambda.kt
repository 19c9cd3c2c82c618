/*
 * Asks the user to make this app the default browser, using one result launcher for both routes.
 * On API 29 and up, a first request whose browser role is available but not yet held opens the
 * role dialog. Every other case opens the system default-apps settings. Both routes set the shared
 * state to true afterwards.
 */
package org.mozilla.fenix.dejavu.welcome

import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

class DefaultBrowserRequestLambda(
    val context: Context,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val state: MutableState<Boolean>

) : Function0<Unit> {
    override fun invoke() {
        val triggerCallback2: Boolean
        var roleManager: RoleManager?
        val sdkInt = Build.VERSION.SDK_INT

        // RoleManager exists only from API 29, so older devices always take the settings route.
        triggerCallback2 = sdkInt >= 29

        // On the first request, ask for the browser role if it can still be granted.
        if (!this.state.value && triggerCallback2) {
            roleManager = this.context.getSystemService(RoleManager::class.java)
            if (roleManager != null && roleManager.isRoleAvailable("android.app.role.BROWSER") && !roleManager.isRoleHeld(
                    "android.app.role.BROWSER"
                )
            ) {
                this.launcher.launch(roleManager.createRequestRoleIntent("android.app.role.BROWSER"))
                // Set before returning, so the next request goes to the settings screen instead of
                // the role dialog.
                this.state.value = true
                return
            }
        }
        // If no activity handles the settings intent, the exception is swallowed, and the state
        // below is still set to true.
        try {
            this.launcher.launch(Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS"))
        } catch (activityNotFoundException2: ActivityNotFoundException) {
            Unit
        }
        this.state.value = true
    }

}
