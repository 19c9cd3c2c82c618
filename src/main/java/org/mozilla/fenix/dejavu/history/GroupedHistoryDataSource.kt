package org.mozilla.fenix.dejavu.history

import android.content.Context
import mozilla.components.browser.storage.sync.PlacesHistoryStorage
import mozilla.components.concept.storage.VisitInfo
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.library.history.HistoryDataSource

/**
 * History grouped by where each page was visited ([VisitOrigins]): by workspace, or by the folder
 * of its pin. Each loaded page's groups, named by the workspace or folder, go to [onGroupedItemsLoaded].
 */
class GroupedHistoryDataSource(
    private val context: Context,
    historyProvider: PlacesHistoryStorage,
    private val grouping: HistoryGrouping,
    private val onGroupedItemsLoaded: (Map<String, List<VisitInfo>>?) -> Unit,
) : HistoryDataSource(historyProvider) {
    override suspend fun load(offset: Int, count: Int): List<VisitInfo> {
        val items = super.load(offset, count)
        val origins = VisitOrigins.get(context).apply { load() }
        val state = WorkspaceRepository.get(context).state.value
        val names = state.workspaces.associate { it.id to it.name } + state.pins.filter { it.isFolder }.associate { it.id to it.title }
        val groups = items.groupBy { visit ->
            val origin = synchronized(origins.origins) { origins.origins[visit.url] }
            val key = if (grouping == HistoryGrouping.FOLDER) origin?.folderId else origin?.workspaceId
            key?.let(names::get).orEmpty()
        }
        onGroupedItemsLoaded(groups)
        return items
    }
}
