package org.mozilla.fenix.dejavu.actions

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.LocalDate
import mozilla.components.browser.state.action.ContainerAction
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.state.ContainerState
import mozilla.components.browser.state.state.createTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.dejavu.menu.MenuActions
import org.mozilla.fenix.dejavu.menu.MoreMenuEntry
import org.mozilla.fenix.dejavu.menu.RunCustomAction
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.PinSource
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.mozilla.fenix.dejavu.markFirstRunDone

/** A custom action run from the More menu on a tab sends the request built from that tab and says it was sent. */
@RunWith(RobolectricTestRunner::class)
class CustomActionRunTest {
    @Test
    fun `a custom action sends the request built from its tab`() {
        markFirstRunDone()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val components = activity.components
        val repository = WorkspaceRepository.get(activity)
        components.core.store.dispatch(
            ContainerAction.AddContainerAction(ContainerState("work", "Work", ContainerState.Color.BLUE, ContainerState.Icon.BRIEFCASE)),
        )
        val workspace = repository.addWorkspace("Research", "📚", WorkspaceTheme.Gold)
        val tab = createTab("https://example.org/a?b=1", title = "Notes & more", contextId = "work")
        components.core.store.dispatch(TabListAction.AddTabAction(tab))
        repository.createFolder(workspace, null, "Reading", emptySet(), listOf(PinSource(tab.id, tab.content.url, "Notes & more", "work")))

        var seen = ""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen = listOf(
                exchange.requestMethod,
                exchange.requestURI.rawQuery,
                exchange.requestHeaders.getFirst("X-Tab"),
                exchange.requestBody.readBytes().decodeToString(),
            ).joinToString("\n")
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            val action = CustomAction(
                "1", "Save", HttpMethod.POST,
                "http://127.0.0.1:${server.address.port}/save?u={url}&w={workspace}&d={date}",
                listOf(CustomHeader("X-Tab", "{title} ({container})")),
                "{\"folder\":\"{folder_path}\",\"title\":\"{title}\"}",
            )
            val menu = MenuActions(
                activity, components, MenuStore(), repository, DejavuSettings[activity], tab, activity.navController, {}, null,
            )
            RunCustomAction(menu, MoreMenuEntry.Custom(action), repository.state.value)()
            val end = System.currentTimeMillis() + 5000
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            }
        } finally {
            server.stop(0)
        }

        assertEquals(
            listOf(
                "POST",
                "u=https%3A%2F%2Fexample.org%2Fa%3Fb%3D1&w=Research&d=${LocalDate.now()}",
                "Notes & more (Work)",
                "{\"folder\":\"Reading\",\"title\":\"Notes & more\"}",
            ).joinToString("\n"),
            seen,
        )
        assertEquals("Save sent", ShadowToast.getTextOfLatestToast())
    }
}
