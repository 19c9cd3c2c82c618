package org.mozilla.fenix.nimbus

import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.settings.wallpaper.WallpaperSettingsFragment

/**
 * Returns the app store of the fragment's components.
 */
class WallpaperSettingsAppStoreAction(
    private val fragment: WallpaperSettingsFragment
) : (() -> Any?) {
    /**
     * The return type is Any?, so callers must cast to use the store.
     */
    override fun invoke(): Any? {
        return fragment.requireComponents.appStore
    }
}
