/*
 * Applies a theme choice when invoked. It writes the light, dark and follow-device flags from the
 * choice, turns off OLED and auto-battery theming, and changes the AppCompat night mode only when
 * the current mode differs from the choice's mode.
 */
package org.mozilla.fenix.dejavu.welcome

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import org.mozilla.fenix.R
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.ext.getPreferenceKey
import org.mozilla.fenix.utils.Settings

class ApplyThemeChoiceLambda(
    val activity: Activity?,
    val components: Components,
    val choice: ThemeChoice

) : (() -> Unit) {
    override fun invoke() {
        // With no activity, the method returns before any setting is written.
        val current = this.activity ?: return
        val settings2: Settings = this.components.settings

        // Each flag is true only for its own choice, so at most one of the three ends up set.
        settings2.shouldUseLightTheme = (this.choice === ThemeChoice.LIGHT)
        settings2.shouldUseDarkTheme = (this.choice === ThemeChoice.DARK)
        settings2.shouldUseOledTheme = false
        settings2.shouldFollowDeviceTheme = (this.choice === ThemeChoice.DEVICE)
        settings2.preferences.edit()
            .putBoolean(current.getPreferenceKey(R.string.pref_key_auto_battery_theme), false)
            .apply()
        // Only a real change of night mode recreates the activity and reloads the page.
        if (AppCompatDelegate.getDefaultNightMode() != this.choice.mode) {
            AppCompatDelegate.setDefaultNightMode(this.choice.mode)
            current.recreate()
            // Runs after the night-mode switch so the engine's color scheme and the reloaded page
            // follow the new mode.
            this.components.core.engine.settings.preferredColorScheme = this.components.core.preferredColorScheme
            this.components.useCases.sessionUseCases.reload()
        }
    }

}
