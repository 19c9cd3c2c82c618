package org.mozilla.fenix.components.bookmarks

import org.mozilla.fenix.utils.Settings

/**
 * Remembers the folder a bookmark was last saved to, in [settings].
 */
class SettingsBackedLastSavedFolderCache(val settings: Settings)
