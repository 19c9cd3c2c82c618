package org.mozilla.fenix.dejavu.history

/** Where a page was visited: the workspace, and the folder of the pin it was visited in. */
data class VisitOrigin(val workspaceId: String, val folderId: String?)

/** How history is listed: by date, or grouped by where pages were visited. */
enum class HistoryGrouping { DATE, WORKSPACE, FOLDER }
