/*
 * Runs menu actions on the tab shown in the browser. The composable takes one workspace snapshot
 * and builds the action's targets from it. It then either shows the matching dialog through
 * ItemDialogs, or runs the action at once through a DefaultDejavuHomeInteractor and then calls
 * onDone. shownTargets builds those targets, treating a pinned tab and a plain tab differently.
 * runOnShownTab handles sleeping, closing, duplicating and copying a link straight against the
 * browser store, use cases and clipboard, with no Compose state.
 */
package org.mozilla.fenix.dejavu.menu

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.state.state.TabSessionState
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.components
import org.mozilla.fenix.components.metrics.MetricsUtils
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.browser.closeShownTab
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.home.ActionTargets
import org.mozilla.fenix.dejavu.home.HomeDialog
import org.mozilla.fenix.dejavu.home.ItemDialogs
import org.mozilla.fenix.dejavu.home.DefaultDejavuHomeInteractor
import org.mozilla.fenix.home.HomeFragmentClickHandler
import org.mozilla.fenix.dejavu.home.TabEditor
import org.mozilla.fenix.dejavu.home.label
import org.mozilla.fenix.dejavu.home.titleOf
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.ui.LocalPopupTheme
import org.mozilla.fenix.dejavu.ui.workspacePopupTheme
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState
import org.mozilla.fenix.ext.application

/** Shows the dialog that [action] needs for the shown tab [state], or, when the action has no
 * dialog for it, runs it at once through the runner's onTabAction and calls [onDone]. */
@Composable
internal fun ShownTabActionDialog(
    action: TabAction,
    state: TabSessionState,
    controller: NavController,
    onDone: () -> Unit,
) {
    val tabId = state.id
    val context = LocalContext.current
    val components = components
    // Each store is remembered without keys, so it is fetched once when the composable first
    // enters composition.
    val repository = remember { readOnMainThread(components) { WorkspaceRepository.get(context) } }
    val settings = remember { readOnMainThread(components) { DejavuSettings.get(context) } }
    val containerStorage = remember { DejavuContainerStorage.get(context) }
    val scope = rememberCoroutineScope()
    val workspaceState = repository.state.collectAsState()
    val containersState = containerStorage.records.collectAsState()
    // The map is rebuilt only when the records value changes; null records give an empty map, and
    // if two records share a contextId, associateBy keeps the later one.
    val containersById = remember(containersState.value) {
        (containersState.value.orEmpty()).associateBy { record -> record.contextId }
    }
    // Remembered without keys, so the runner keeps the first context, controller and scope even if
    // later recompositions pass different ones.
    val runner = remember {
        DefaultDejavuHomeInteractor(context, repository, (context as? HomeActivity)?.browsingModeManager, HomeFragmentClickHandler { controller }, scope)
    }

    // A pinned tab belongs to its pin's workspace.
    val (actionTargets, dialog) = remember {
        // The snapshot is read once, so workspace changes made while the dialog is open don't
        // change its targets or workspace.
        val workspaceSnapshot = workspaceState.value
        val target = workspaceSnapshot.pinOf(tabId)
        val ownWorkspaceId = target?.workspaceId ?: workspaceSnapshot.workspaceOf(tabId)
        val actionTargets = workspaceSnapshot.shownTargets(state)
        actionTargets to when (action) {
            TabAction.NEW_FOLDER -> HomeDialog.NewFolder(
                workspaceId = ownWorkspaceId,
                parentId = target?.parentId,
                targets = actionTargets,
            )
            TabAction.MOVE_TO_FOLDER -> HomeDialog.MoveToFolder(
                workspaceId = ownWorkspaceId,
                targets = actionTargets,
            )
            TabAction.MOVE_TO_WORKSPACE -> HomeDialog.MoveToWorkspace(
                workspaceId = ownWorkspaceId,
                targets = actionTargets,
            )
            TabAction.OPEN_IN_CONTAINER -> HomeDialog.ChangeContainer(actionTargets)
            TabAction.DELETE -> if (target != null) HomeDialog.DeleteItems(actionTargets) else null
            TabAction.RENAME -> {
                // Exactly one of pinId and tabId is set: a pinned tab is renamed through its pin,
                // starting from the pin's label, and an unpinned tab is renamed by its id,
                // starting from the title the workspace state gives it.
                if (target != null) {
                    HomeDialog.RenameTab(
                        pinId = target.id,
                        tabId = null,
                        title = target.label(state),
                    )
                } else {
                    HomeDialog.RenameTab(
                        pinId = null,
                        tabId = tabId,
                        title = workspaceSnapshot.titleOf(state),
                    )
                }
            }
            else -> null
        }
    }
    // An action with no dialog here, such as Bookmark or Delete on an unpinned tab, yields null: it
    // runs on the shown tab as the home runs it, without showing anything.
    if (dialog == null) {
        // Keyed on Unit, so the action runs once per entry into composition, and onDone only runs
        // after onTabAction returns; the early return keeps the popup theme and dialogs out of
        // composition.
        LaunchedEffect(Unit) {
            runner.onTabAction(action, actionTargets, tabId)
            onDone()
        }
        return
    }
    // A private tab gets no workspace id here, so its popup theme is not taken from any workspace.
    val popupTheme = workspacePopupTheme(
        workspaceId = if (!state.content.private) workspaceState.value.workspaceOf(tabId) else null,
    )
    CompositionLocalProvider(
        LocalPopupTheme provides popupTheme,
    ) {
        // Every TabEditor call goes straight to the runner except onDeleteItems, which first
        // deletes and then navigates to home with source NONE.
        val editor = object : TabEditor by runner {
            override fun onDeleteItems(targets: ActionTargets) {
                runner.onDeleteItems(targets)
                controller.navigate(
                    NavGraphDirections.actionGlobalHome(source = MetricsUtils.Source.NONE),
                )
            }
        }
        ItemDialogs(
            dialog = dialog,
            workspaces = workspaceState.value,
            containersById = containersById,
            editor = editor,
            onDismiss = onDone,
        )
    }
}

/** What an action on the shown tab [state] acts on, as the home's rows target it. */
internal fun WorkspaceState.shownTargets(state: TabSessionState): ActionTargets {
    // For example, a tab pinned in a device workspace gives pins holding its pin, pinnedTabs
    // holding the tab, essentials from the pin and deviceWorkspace true; an unpinned tab only
    // fills tabs.
    val target = pinOf(state.id)
    val deviceWorkspace = isDeviceWorkspace(target?.workspaceId ?: workspaceOf(state.id))
    // Holds the tab's id only when splitOf finds a split for it; otherwise the set is empty.
    val splitTabIds = setOfNotNull(state.id.takeIf { splitOf(it) != null })
    return if (target != null) {
        ActionTargets(pins = listOf(target), pinnedTabs = listOf(state), essentials = target.essential, splitTabIds = splitTabIds, deviceWorkspace = deviceWorkspace)
    } else {
        ActionTargets(tabs = listOf(state), splitTabIds = splitTabIds, deviceWorkspace = deviceWorkspace)
    }
}

/**
 * Acts on the tab directly, with no dialog; any action other than sleep, close, duplicate and copy
 * link does nothing here.
 */
internal fun runOnShownTab(
    action: TabAction,
    context: Context,
    controller: NavController,
    state: TabSessionState,
) {
    val tabId = state.id
    val tab = state
    val components = context.application.components
    when (action) {
        TabAction.SLEEP -> {
            // Home is navigated to before the suspend action is dispatched for the tab's id.
            controller.navigate(NavGraphDirections.actionGlobalHome(source = MetricsUtils.Source.NONE))
            components.core.store.dispatch(EngineAction.SuspendEngineSessionAction(tabId))
        }

        TabAction.CLOSE -> {
            val repository = WorkspaceRepository.get(context)
            // The snapshot is read directly from the repository's current state, outside
            // composition.
            val workspaceSnapshot = repository.state.value
            // Only a pin in a device workspace is updated before the tab closes.
            val pin = workspaceSnapshot.pinOf(tabId)
                ?.takeIf { workspaceSnapshot.isDeviceWorkspace(it.workspaceId) }
            // The pin is only mutated when it exists and sits in a device workspace, and this
            // happens before closeShownTab runs.
            if (pin != null) {
                val pinIds = setOf(pin.id)
                repository.mutate({ it.reorderPins(pinIds) }, false)
            }
            closeShownTab(components, controller, tab)
        }

        TabAction.DUPLICATE -> components.useCases.tabsUseCases.duplicateTab(
            tab,
            true,
        )

        TabAction.COPY_LINK -> {
            val privateUrl = tab.content.private
            val url = tab.content.url
            // Private links go through setSensitiveText with a long toast; other links set the
            // clipboard text and show the plural string for a count of one with a short toast.
            if (privateUrl) {
                components.clipboardHandler.setSensitiveText(url)
                Toast.makeText(context, R.string.dejavu_private_link_copied, Toast.LENGTH_LONG)
                    .show()
            } else {
                components.clipboardHandler.text = url
                Toast.makeText(
                    context,
                    context.resources.getQuantityString(R.plurals.dejavu_links_copied, 1, 1),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        else -> Unit
    }
}
