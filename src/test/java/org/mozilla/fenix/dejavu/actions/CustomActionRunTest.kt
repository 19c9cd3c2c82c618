/*
 * Tests that one custom action, run from the More menu and from the home row, sends the same HTTP
 * request with its placeholders filled in from a tab. The helper `send` builds the state that the
 * placeholders read: a "work" container, a "Research" workspace, and a "Reading" folder that pins
 * the tab. It then starts a local `HttpServer` that records the request it receives and passes a
 * `CustomAction` to the test's lambda. It waits on the main looper until a toast appears and
 * returns the recorded request. `expected` builds the same four newline-joined lines that the
 * server handler records, so each test compares one string.
 */
package org.mozilla.fenix.dejavu.actions

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.browser.state.state.createTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.dejavu.home.ActionTargets
import org.mozilla.fenix.dejavu.home.DefaultDejavuHomeInteractor
import org.mozilla.fenix.dejavu.menu.MenuActions
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.RunCustomAction
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.PinSource
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components
import org.mozilla.fenix.home.HomeFragmentClickHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.mozilla.fenix.dejavu.markFirstRunDone

/** A custom action run on a tab, from the More menu or the home row, sends the request built from that tab and says it was sent. */
@RunWith(RobolectricTestRunner::class)
class CustomActionRunTest {
    /**
     * `markFirstRunDone()` runs before the activity is built and set up, because `let` evaluates
     * it first; every other field reads this activity.
     */
    private val activity = markFirstRunDone().let { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }
    private val components = activity.components
    private val repository = WorkspaceRepository.get(activity)
    /**
     * The URL holds `?` and `=`, and the title holds `&`. The expected output therefore shows the
     * URL percent-encoded in the query string, while the title appears raw in the header and the
     * JSON body. The context id "work" matches the container added in `send`.
     */
    private val tab = createTab("https://example.org/a?b=1", title = "Notes & more", contextId = "work")

    /** Runs [run] with a custom action of [method] on [tab] against a local server; what the server saw. */
    private fun send(method: HttpMethod, run: (CustomAction) -> Unit): String {
        // Registers container "work" under the name "Work", so `{container}` in the header
        // resolves to "Work" in the expected "Notes & more (Work)".
        components.core.store.dispatch(
            ContainerAction.AddContainerAction(ContainerState("work", "Work", ContainerState.Color.BLUE, ContainerState.Icon.BRIEFCASE)),
        )
        val workspace = repository.addWorkspace("Research", "📚", WorkspaceTheme.Gold)
        components.core.store.dispatch(TabListAction.AddTabAction(tab))
        // Pinning the tab into folder "Reading" of workspace "Research" is what makes
        // `{folder_path}` become "Reading" and `{workspace}` become "Research" in the expected
        // request.
        repository.createFolder(workspace, null, "Reading", emptySet(), listOf(PinSource(tab.id, tab.content.url, "Notes & more", "work")))
        var seen = ""
        // Port 0 lets the OS pick a free port, which the action's URL reads back through
        // `server.address.port`.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler joins method, raw query, the `X-Tab` header and the body with newlines,
        // which is the same shape `expected` builds.
        server.createContext("/") { exchange ->
            seen = listOf(
                exchange.requestMethod,
                exchange.requestURI.rawQuery,
                exchange.requestHeaders.getFirst("X-Tab"),
                exchange.requestBody.readBytes().decodeToString(),
            ).joinToString("\n")
            // Status 204 with length -1 sends no response body, and closing the exchange ends the
            // request.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            run(
                CustomAction(
                    "1", "Save", method,
                    "http://127.0.0.1:${server.address.port}/save?u={url}&w={workspace}&d={date}",
                    listOf(CustomHeader("X-Tab", "{title} ({container})")),
                    "{\"folder\":\"{folder_path}\",\"title\":\"{title}\"}",
                ),
            )
            // Waits up to 5 seconds of wall time, advancing the main looper 20 ms per pass, until
            // a toast shows. Without this loop, the assertion could run before the request's
            // result is posted.
            val end = System.currentTimeMillis() + 5000
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            }
        } finally {
            // Stopping in `finally` releases the port even when `run` or the wait throws.
            server.stop(0)
        }
        // The toast text is the action's name "Save" followed by "sent"; this assertion is checked
        // before the recorded request is returned.
        assertEquals("Save sent", ShadowToast.getTextOfLatestToast())
        return seen
    }

    private fun expected(method: String) = listOf(
        method,
        "u=https%3A%2F%2Fexample.org%2Fa%3Fb%3D1&w=Research&d=${LocalDate.now()}",
        "Notes & more (Work)",
        "{\"folder\":\"Reading\",\"title\":\"Notes & more\"}",
    ).joinToString("\n")

    @Test
    fun `a custom action sends the request built from its tab`() {
        val seen = send(HttpMethod.POST) { action ->
            val menu = MenuActions(
                activity, components, MenuStore(), repository, DejavuSettings[activity], tab, activity.navController, {}, null,
            )
            // Builds the More menu's custom entry for the action and invokes it with the
            // repository's current state, the same way a menu tap would.
            RunCustomAction(menu, MoreMenuEntry.Custom(action), repository.state.value)()
        }

        assertEquals(expected("POST"), seen)
    }

    @Test
    fun `the home row's custom action sends the same request as the menu's`() {
        val seen = send(HttpMethod.PUT) { action ->
            DefaultDejavuHomeInteractor(activity, repository, null, HomeFragmentClickHandler { activity.navController }, MainScope())
                .onCustomAction(action, ActionTargets(pinnedTabs = listOf(components.core.store.state.findTab(tab.id)!!)))
        }

        assertEquals(expected("PUT"), seen)
    }
}
