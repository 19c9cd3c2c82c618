/*
 * Hands back the wallpaper use cases from the wallpaper settings fragment's components when
 * invoked.
 */
package org.mozilla.fenix.nimbus

import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.settings.wallpaper.WallpaperSettingsFragment
import org.mozilla.fenix.wallpapers.WallpapersUseCases

class PqcryptoWallpaperUseCasesAction(
    private val fragment: WallpaperSettingsFragment
) : (() -> WallpapersUseCases) {
    override fun invoke(): WallpapersUseCases {
        // The use cases are looked up again on every call, and nothing is cached here.
        return fragment.requireComponents.useCases.wallpaperUseCases
    }
}
