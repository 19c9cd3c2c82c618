package org.mozilla.fenix.settings.deletebrowsingdata

/** The kinds of browsing data that can be deleted. */
enum class DeleteBrowsingDataOnQuitType { TABS, HISTORY, COOKIES, CACHE, PERMISSIONS, DOWNLOADS }
