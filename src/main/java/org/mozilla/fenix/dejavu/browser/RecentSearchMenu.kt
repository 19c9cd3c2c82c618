/*
 * Drives a dialog for one recent search and the history deletions it triggers. A process-wide
 * object holds the query whose dialog is open and a change counter. show and close set the query,
 * while clear and delete remove history metadata in a coroutine on the main dispatcher and then
 * bump the counter. RecentSearchMenuDialog renders the dialog whenever a query is set, themed by
 * the active workspace.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.StrictMode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mozilla.components.concept.storage.HistoryMetadataStorage
import org.mozilla.fenix.R
import org.mozilla.fenix.components.components
import org.mozilla.fenix.dejavu.ui.DejavuButtonGap
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialog
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.ui.LocalPopupTheme
import org.mozilla.fenix.dejavu.ui.workspacePopupTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository

object RecentSearchMenu {

    /**
     * SupervisorJob keeps one failing deletion from cancelling the shared scope, so later clear or
     * delete calls still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _shown = MutableStateFlow<String?>(null)
    /**
     * Counts finished deletions; because a StateFlow ignores equal values, incrementing guarantees
     * collectors see a new value after each one.
     */
    private val _changes = MutableStateFlow(0)

    val shown = _shown.asStateFlow()
    val changes = _changes.asStateFlow()

    fun clear(storage: HistoryMetadataStorage) {
        scope.launch {
            // Collects the search terms from the returned metadata, skipping entries without one
            // and deduplicating so each term is deleted only once.
            storage.getHistoryMetadataSince()
                .mapNotNull { it.key.searchTerm }
                .toMutableSet().toList()
                .forEach { storage.deleteHistoryMetadata(it) }
            // Incremented only after every deletion has finished, so anything reloading on this
            // value sees the entries already gone.
            _changes.update { it + 1 }
        }
    }

    /** Opens the dialog of [query]. */
    fun show(query: String) {
        _shown.value = query
    }

    /** Closes the dialog of the shown query. */
    fun close() {
        _shown.value = null
    }

    fun delete(
        storage: HistoryMetadataStorage,
        searchTerm: String,
    ) {
        scope.launch {
            storage.deleteHistoryMetadata(searchTerm)
            _changes.update { it + 1 }
        }
    }
}


/**
 * Dialog for a single recent search [query]: clear all recent searches,
 * cancel, or delete just this one.
 */
@Composable
fun RecentSearchDialog(query: String) {
    val historyStorage = components.core.historyStorage
    DejavuDialog(
        query,
        RecentSearchMenu::close,
        {
            DejavuDialogButton(
                stringResource(R.string.dejavu_recent_search_clear),
                { RecentSearchMenu.clear(historyStorage) },
                DejavuButtonStyle.DangerText,
            )
            DejavuButtonGap()
            DejavuDialogButton(stringResource(R.string.dejavu_cancel), RecentSearchMenu::close)
            DejavuDialogButton(
                stringResource(R.string.dejavu_delete),
                { RecentSearchMenu.delete(historyStorage, query) },
                DejavuButtonStyle.Danger,
            )
        },
        icon = R.drawable.dejavu_ic_history_24,
    ) {}
}

/**
 * Shows [RecentSearchDialog] for the query currently set in [RecentSearchMenu.shown],
 * themed after the active workspace (no workspace theme in private mode).
 */
@Composable
fun RecentSearchMenuDialog() {
    // While no query is shown nothing is composed; the function recomposes when show or close
    // changes the value.
    val query = RecentSearchMenu.shown.collectAsState().value ?: return
    val context = LocalContext.current
    val appComponents = components
    val repository = remember(context) {
        // The StrictMode thread-disk-read policy is relaxed for this lookup, and remember keeps
        // the repository per context so it runs once per context.
        appComponents.strictMode.allowViolation(StrictMode::allowThreadDiskReads) {
            WorkspaceRepository.get(context)
        }
    }
    // Collecting the state recomposes the dialog when the active workspace changes, so its theme
    // follows.
    val workspaceState = repository.state.collectAsState()
    val isPrivate = appComponents.appStore.state.mode.isPrivate
    CompositionLocalProvider(
        LocalPopupTheme provides workspacePopupTheme(
            if (isPrivate) null else workspaceState.value.activeWorkspaceId,
        ),
    ) {
        RecentSearchDialog(query)
    }
}
