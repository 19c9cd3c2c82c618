package org.mozilla.fenix.dejavu.browser

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URI
import java.util.UUID
import kotlin.text.Regex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.DownloadAction
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.webextension.MessageHandler
import mozilla.components.concept.engine.webextension.Port
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Response
import mozilla.components.support.base.log.logger.Logger
import org.json.JSONObject
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.application

// Characters not allowed in saved file names, and runs of whitespace.
internal val UNSAFE_NAME_CHARACTERS = Regex("[\\\\/:*?\"<>|\\p{Cntrl}]")
/**
 * One match spans a whole whitespace run, so "a \t b" yields a single match.
 */
internal val SPACES = Regex("\\s+")


/**
 * The business logic of saving a page.
 */
object SavePage {
  val logger = Logger("SavePage")

  internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

  internal val copies = mutableMapOf<String, PageCopy>()

  /**
   * The installed extension, set by [SavePageInstaller].
   */
  lateinit var extension: WebExtension

  /** The content script that saves pages, and how long a copy may take. */
  const val SCRIPT = "dejavuSavePage"
  const val TIMEOUT_MS = 30_000L

  /**
   * Asks the extension's script in [tab]'s page for a copy of the page; the copy ends, saved or
   * not, when the script says so or after [TIMEOUT_MS]. Without a script to ask, it fails at once.
   */
  fun start(context: Context, tab: TabSessionState) {
    val session = tab.engineState.engineSession
    val port = session?.takeIf { ::extension.isInitialized }?.let { extension.getConnectedPort(SCRIPT, it) }
    if (session == null || port == null) {
      Toast.makeText(context, R.string.dejavu_save_page_failed, Toast.LENGTH_LONG).show()
      return
    }
    val id = UUID.randomUUID().toString()
    copies[id] = PageCopy(context, id, tab, session)
    port.postMessage(JSONObject().put("id", id))
    mainHandler.postDelayed(EndSavePageTask(id), TIMEOUT_MS)
  }

  /**
   * Removes the copy [id], waits for it to be written and hands the saved
   * page to the downloads, or shows an error if nothing was saved.
   */
  fun end(id: String, success: Boolean) {
    // Removing the copy first makes every later end() for the same id a no-op, so a copy is
    // finished only once even when a message, a disconnect and a task all end it.
    val copy = copies.remove(id) ?: return
    val context = copy.context
    context.application.components.applicationScope.launch(Dispatchers.Main) {
      // A null from finish() or from openAndDelete() both lead to the error toast.
      val body = copy.finish(success)?.let {
        withContext(Dispatchers.IO) { openAndDelete(it) }
      }
      if (body != null) {
        download(context, copy, body.first, body.second)
      } else {
        Toast.makeText(context, R.string.dejavu_save_page_failed, Toast.LENGTH_LONG).show()
      }
    }
  }

  /**
   * Opens [file] and deletes it, returning the stream and the file length,
   * or `null` on failure.
   */
  private fun openAndDelete(file: File): Pair<InputStream, Long>? = runCatching {
    // The length is read before the file is deleted.
    val length = file.length()
    val stream = FileInputStream(file)
    // The open stream still reads the deleted file's data, so no cache file is left behind once
    // the download has consumed it.
    file.delete()
    stream to length
  }.getOrNull()

  private fun download(context: Context, copy: PageCopy, stream: InputStream, length: Long) {
    val url = copy.url
    val fileName = fileName(copy.title, url)
    val response = Response(url, 200, MutableHeaders(), Response.Body(stream, null))
    val download = DownloadState(
      url = url,
      fileName = fileName,
      contentType = "text/html",
      contentLength = length,
      skipConfirmation = true,
      private = copy.private,
      response = response,
    )
    val store = context.application.components.core.store
    // For the selected tab the download is attached to that tab's content; otherwise it is added
    // to the store directly.
    if (store.state.selectedTabId == copy.tabId) {
      store.dispatch(ContentAction.UpdateDownloadAction(copy.tabId, download))
    } else {
      store.dispatch(DownloadAction.AddDownloadAction(download))
    }
  }

  /**
   * Builds an `.html` file name from [title], or from the host of [url]
   * if the title is blank.
   */
  private fun fileName(title: String, url: String): String {
    val host = runCatching { URI(url).host }.getOrNull().orEmpty().removePrefix("www.")
    // Matches of UNSAFE_NAME_CHARACTERS become spaces, SPACES matches become one space, and the
    // name is capped at 100 characters.
    val name = SPACES.replace(UNSAFE_NAME_CHARACTERS.replace(title.ifBlank { host }, " "), " ")
      .trim()
      .trim('.')
      .take(100)
      // don't cut a surrogate pair in half
      .let { if (it.lastOrNull()?.isHighSurrogate() == true) it.dropLast(1) else it }
      .trim()
    // A name left blank, e.g. a title of "..." with no host, becomes "page.html".
    return "${name.ifBlank { "page" }}.html"
  }


  object Messages : MessageHandler {
    override fun onPortMessage(
      message: Any,
      port: Port,
    ) {
      val message = message as? JSONObject ?: return
      val id = message.optString("id")
      // Messages for ids that already ended or never started are ignored.
      val copy = copies[id] ?: return

      // Any message with neither "part" nor done = true ends the copy as a failure.
      if (message.has("part")) {
        // With an unlimited channel this never suspends; after the channel is closed the send
        // fails and the part is dropped.
        copy.parts.trySend(message.getString("part"))
      } else if (message.optBoolean("done")) {
        end(id, success = true)
      } else {
        end(id, success = false)
      }
    }

    override fun onPortDisconnected(port: Port) {
      // filter builds a new list first, so end() can remove entries from copies while the ids are
      // iterated.
      copies.values
        .filter { it.session == port.engineSession }
        .map(PageCopy::id)
        .forEach { end(it, success = false) }
    }
  }


  class PageCopy(
    val context: Context,
    val id: String,
    state: TabSessionState,
    val session: EngineSession,
  ) {
    val tabId = state.id
    val url = state.content.url
    val title = state.content.title
    val private = state.content.private

    private val file by lazy {
      File(File(context.cacheDir, "dejavu_saved_pages"), "$id.html")
    }

    /**
     * Used to write the received page parts in [writing].
     */
    val parts = Channel<String>(Channel.UNLIMITED)

    /**
     * A long-running task that saves the page parts on the IO dispatcher
     * as they come, and closes the file afterwards.
     *
     * @see finish
     */
    val writing = context.application.components.applicationScope.async(Dispatchers.IO) {
      // The cache subdirectory may not exist yet.
      file.parentFile?.mkdirs()
      file.bufferedWriter().use { writer ->
        for (part in parts) {
          writer.write(part)
        }
      }
    }

    /**
     * Waits for [writing] and returns [file].
     * If [success] is false, [writing] is cancelled. If [success] is false
     * or writing fails, [file] is deleted and `null` is returned instead.
     */
    suspend fun finish(success: Boolean): File? {
      // Without closing, the writing loop never ends and await() never returns.
      parts.close()
      if (!success) {
        writing.cancel()
      }
      // A failed or cancelled writing makes await() throw, which counts as failure; with success
      // false, await is skipped.
      val finished = success && runCatching { writing.await() }.isSuccess

      return withContext(Dispatchers.IO) {
        if (finished) {
          file
        } else {
          file.delete()
          null
        }
      }
    }
  }
}
