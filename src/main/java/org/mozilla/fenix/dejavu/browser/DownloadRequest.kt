/*
 * Puts a Compose host on the activity that watches the browser store for a download asked for by
 * the selected tab, and answers it. A download that skips confirmation starts at once. Any other
 * shows a dialog where the name and folder can be changed before it starts or is declined.
 * Starting adds the download to the store and then consumes the tab's request. Declining only
 * consumes the request.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.Environment
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.components

/** Lets the activity answer the downloads that its tabs ask for. */
fun ComponentActivity.installDownloadRequests() = addContentView(
    ComposeView(this).apply { setContent { DownloadRequest() } },
    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
)

/**
 * The downloads flow: the selected tab's download goes to the downloads, after the download
 * dialog (rename, pick a folder) unless it skips confirmation, as a saved page does.
 */
@Composable
internal fun DownloadRequest() {
    // The store comes from the context's components, so the composable needs no arguments.
    val store = LocalContext.current.components.core.store
    // The selected tab's id paired with its pending download, or null when that tab asks for none;
    // the composable recomposes when this changes.
    val request by store.observeAsComposableState { state ->
        state.selectedTab?.let { tab -> tab.content.download?.let { tab.id to it } }
    }
    // With no request nothing is drawn.
    val (tabId, download) = request ?: return
    if (download.skipConfirmation) {
        // Keyed on the download's id, so the start runs once per download and not on every
        // recomposition.
        LaunchedEffect(download.id) { start(store, tabId, download) }
        return
    }
    // Keyed on the download's id, so a new download resets the name and folder to its own values.
    var name by remember(download.id) { mutableStateOf(download.fileName.orEmpty()) }
    var folder by remember(download.id) {
        // An empty directoryPath falls back to the path of the public downloads folder.
        mutableStateOf(download.directoryPath.ifEmpty { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path })
    }
    // A cancelled pick gives a null uri and leaves the folder as it was.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        uri?.let { folder = it.toString() }
    }
    // Declining consumes the tab's request without adding the download.
    val decline = { store.dispatch(ContentAction.ConsumeDownloadAction(tabId, download.id)) }
    Dialog(onDismissRequest = decline) {
        // The download button starts a copy of the download that carries the edited name and
        // folder.
        DejavuDownloadDialog(
            title = stringResource(R.string.dejavu_download_dialog_title),
            filePath = download.fileName.orEmpty(),
            folderPath = folder,
            onNameChange = { name = it },
            onFolderClick = { picker.launch(null) },
            onDownloadClick = { start(store, tabId, download.copy(fileName = name, directoryPath = folder)) },
            onCancelClick = decline,
        )
    }
}

private fun start(store: BrowserStore, tabId: String, download: DownloadState) {
    // The download is added to the store before the tab's request for it is consumed.
    store.dispatch(DownloadAction.AddDownloadAction(download))
    store.dispatch(ContentAction.ConsumeDownloadAction(tabId, download.id))
}
