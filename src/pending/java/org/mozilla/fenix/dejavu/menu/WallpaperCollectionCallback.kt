/*
 * Passes the collection's learn-more URL and name to the function, then always returns false.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.wallpapers.Wallpaper

internal class WallpaperCollectionCallback(
    private val function: (String, String) -> Unit,
    private val collection: Wallpaper.Collection,
) : () -> Boolean {
    override fun invoke(): Boolean {
        function(collection.learnMoreUrl, collection.name)
        return false
    }
}
