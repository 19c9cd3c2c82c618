/*
 * Builds a new settings-backed last-saved-folder cache on each call, taking settings through the
 * context's components extension rather than from the held Components directly.
 */
package org.mozilla.fenix.components

import org.mozilla.fenix.components.bookmarks.SettingsBackedLastSavedFolderCache
import org.mozilla.fenix.ext.components

class ComponentsLambda65(val components: Components) : Function0<SettingsBackedLastSavedFolderCache> {

    override fun invoke(): SettingsBackedLastSavedFolderCache {
        val settings = components.context.components.settings
        return SettingsBackedLastSavedFolderCache(settings)
    }
}
