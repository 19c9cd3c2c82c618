/*
 * Builds an ActionContext snapshot for one tab from the workspace state and the browser store, and
 * uses it to fill the tokens of a CustomAction into a fetch Request. runCustomAction is the entry
 * point: it builds the request on the calling thread, sends it on the IO dispatcher inside the
 * application scope, and turns the HTTP status into a toast. Each call reads the state it is given
 * afresh, so nothing is cached between runs.
 */
package org.mozilla.fenix.dejavu.menu

import android.content.Context
import android.widget.Toast
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.concept.fetch.Header
import mozilla.components.concept.fetch.MutableHeaders
import mozilla.components.concept.fetch.Request
import org.mozilla.fenix.components.Components
import org.mozilla.fenix.dejavu.actions.ActionContext
import org.mozilla.fenix.dejavu.actions.ActionRunResult
import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.fillTokens
import org.mozilla.fenix.dejavu.home.folderPathOf
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/** Commands the menus run on [tab]. */
class DejavuTabCommands(
    private val context: Context,
    private val components: Components,
    repository: WorkspaceRepository,
    settings: DejavuSettings,
    private val tab: TabSessionState,
) {
    /** The browsing context of [tab]: its url, title, container, workspace, folder path and today's date. */
    fun actionContext(state: WorkspaceState): ActionContext {
        // A tab with no pin gets an empty folder path; every other field also falls back to an
        // empty string rather than null.
        val pin = state.pinOf(tab.id)
        // The title prefers the workspace's own title override over the page title, and the date
        // is LocalDate's ISO form, year-month-day.
        return ActionContext(
            url = tab.content.url,
            title = state.tabTitles[tab.id] ?: tab.content.title,
            container = tab.contextId?.let { components.core.store.state.containers[it]?.name }.orEmpty(),
            workspace = state.workspaces.firstOrNull { it.id == state.workspaceOf(tab.id) }?.name.orEmpty(),
            folderPath = pin?.let { folderPathOf(state, it) }.orEmpty(),
            date = LocalDate.now().toString(),
        )
    }

    /** [action]'s request, its tokens filled from [tab]. */
    fun request(action: CustomAction, state: WorkspaceState): Request {
        // The context is taken once, so the url, the headers and the body all see the same values,
        // including the same date.
        val values = actionContext(state)
        // The method is matched by enum name, so a CustomAction method with no same-named
        // Request.Method throws here; a body is attached only for methods whose hasBody is true.
        return Request(
            url = fillTokens(action.url, values, true),
            method = Request.Method.valueOf(action.method.name),
            headers = MutableHeaders(action.headers.map { Header(fillTokens(it.name, values, false), fillTokens(it.value, values, false)) }),
            body = if (action.method.hasBody) Request.Body(fillTokens(action.body, values, false).byteInputStream()) else null,
        )
    }

    /** Sends [action]'s request built from [tab] off the main thread, then tells how it went. */
    fun runCustomAction(action: CustomAction, state: WorkspaceState) {
        // The request is built before launching, so it reflects the state at tap time, not when
        // the coroutine runs.
        val request = request(action, state)
        components.applicationScope.launch {
            val status = withContext(Dispatchers.IO) {
                // Any exception from fetch becomes a null status, and use closes the response once
                // its status is read.
                runCatching { components.core.client.fetch(request).use { it.status } }.getOrNull()
            }
            // Statuses below 400 count as success, so a 302 passes while a 404 fails and carries
            // 404; a thrown request fails with a null status.
            val result = if (status != null && status < 400) ActionRunResult(1, 0, null) else ActionRunResult(0, 1, status)
            Toast.makeText(context, result.message(context, action, 1), Toast.LENGTH_SHORT).show()
        }
    }
}
