// Stand-in for the components library's download service and the middleware that starts it: a
// download added to the browser store as INITIATED is fetched through the app's HTTP client (or,
// when it carries its response already, that response is read) on a background dispatcher, written
// under its folder and name, and its progress, then COMPLETED or FAILED (also when fewer bytes came
// than its Content-Length told), goes back to the store.
package mozilla.components.feature.downloads

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.fetch.Client
import mozilla.components.concept.fetch.Request
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

class DownloadMiddleware(
    private val context: Context,
    private val client: () -> Client,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : Middleware<BrowserState, BrowserAction> {
    override fun invoke(store: Store<BrowserState, BrowserAction>, next: (BrowserAction) -> Unit, action: BrowserAction) {
        next(action)
        if (action is DownloadAction.AddDownloadAction && action.download.status == DownloadState.Status.INITIATED) {
            scope.launch { download(store, action.download) }
        }
    }

    private fun download(store: Store<BrowserState, BrowserAction>, download: DownloadState) {
        var state = download.copy(status = DownloadState.Status.DOWNLOADING, currentBytesCopied = 0)
        val report = { next: DownloadState -> state = next; store.dispatch(DownloadAction.UpdateDownloadAction(next)) }
        report(state)
        val completed = runCatching {
            (download.response ?: client().fetch(Request(download.url))).use { response ->
                check(response.status in 200..299) { "HTTP ${response.status}" }
                val length = response.headers.firstOrNull { it.name.equals("Content-Length", true) }?.value?.toLongOrNull()
                report(state.copy(contentLength = length ?: download.contentLength))
                response.body.useStream { input ->
                    open(download).use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var read = input.read(buffer)
                        while (read >= 0) {
                            output.write(buffer, 0, read)
                            report(state.copy(currentBytesCopied = state.currentBytesCopied + read))
                            read = input.read(buffer)
                        }
                    }
                }
                check(length == null || state.currentBytesCopied == length) { "${state.currentBytesCopied} of $length bytes" }
            }
        }.isSuccess
        report(state.copy(status = if (completed) DownloadState.Status.COMPLETED else DownloadState.Status.FAILED))
    }

    /** The file [download] is written to: its name in its folder, a picked document tree or the downloads folder. */
    private fun open(download: DownloadState): OutputStream {
        val name = download.fileName ?: Uri.parse(download.url).lastPathSegment ?: "download"
        val folder = download.directoryPath.ifEmpty { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path }
        if (folder.startsWith("content:")) {
            val tree = Uri.parse(folder)
            val parent = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
            val file = DocumentsContract.createDocument(context.contentResolver, parent, download.contentType ?: "application/octet-stream", name)
            return context.contentResolver.openOutputStream(checkNotNull(file))!!
        }
        return File(folder, name).apply { parentFile?.mkdirs() }.outputStream()
    }
}
