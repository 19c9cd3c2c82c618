/*
 * Builds the chip rows shown under the search field, plus a separate clipboard chip.
 * DejavuSearchChips stacks a container row and an engine row. The container row picks an initial
 * place from the tab the search started from, from a pending unexpired
 * NewTabContainerChoice.choice, or from the active workspace, and writes each tap back to
 * NewTabContainerChoice.choice. The engine row reads shortcut engines from the browser store and
 * sends taps to the app store as a new engine selection followed by a restarted search. SearchChip
 * and ChipRow give both rows the same pill styling and the same horizontally scrolling layout.
 */
package org.mozilla.fenix.dejavu.browser

import android.os.SystemClock
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.R
import org.mozilla.fenix.components.appstate.AppAction
import org.mozilla.fenix.components.components
import org.mozilla.fenix.dejavu.NewTabContainerChoice
import org.mozilla.fenix.dejavu.containers.ContainerIcon
import org.mozilla.fenix.dejavu.containers.ContainerPick
import org.mozilla.fenix.dejavu.containers.DejavuContainerStorage
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.ui.IconTaps
import org.mozilla.fenix.dejavu.ui.rememberIconTaps
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.search.ext.getSearchEngineShortcuts

/**
 * The search entry surface's chip rows: the [ContainerChips] row above the search-engine
 * chips ([EngineChips]). Engine chip taps dispatch `SearchEngineSelected` on the app store and
 * restart the search.
 *
 * The engine list shows the shortcut engines, web engines (`type != APPLICATION`) first and the
 * installed-app engines after them.
 */
@Composable
internal fun DejavuSearchChips(justPicked: Boolean, modifier: Modifier = Modifier) {
    val components = components
    // The tab this search was started from, if any.
    val source = remember(justPicked) {
        // findTab yields null for an id that no longer exists, so a closed source tab behaves like
        // having no source.
        if (justPicked) null
        else components.appStore.state.searchState.sourceTabId
            ?.let { components.core.store.state.findTab(it) }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(searchScreenBackground())
            .padding(vertical = 4.dp),
    ) {
        // The container chips sit above the engine chips, and the container row is the only one
        // that receives the source tab.
        ContainerChips(source)
        EngineChips()
    }
}

/**
 * Chips choosing where the tab opened by this search lives: a container, a temporary container
 * or private browsing. A pick is stored in [NewTabContainerChoice.choice]; picking the selected
 * chip again clears the selection.
 */
@Composable
private fun ContainerChips(source: mozilla.components.browser.state.state.TabSessionState?) {
    val context = LocalContext.current
    // The storage lookup is remembered so it runs once while this composable stays in the
    // composition; the records flow is then collected on every recomposition.
    val containerStorage = remember { DejavuContainerStorage.get(context) }
    // A null records value becomes an empty list, which leaves only the temporary and private
    // chips.
    val records = containerStorage.records.collectAsState().value.orEmpty()
    val workspaceRepository = remember {
        WorkspaceRepository.instance ?: WorkspaceRepository.get(context)
    }
    val activeWorkspace = workspaceRepository.state.collectAsState().value.activeWorkspace
    // Records that show as temporary get no chip of their own; the single Temporary chip stands
    // for all of them.
    val visibleContainers = records.filterNot { it.showsAsTemporary }
    // A workspace bound to a device only offers the private chip.
    val deviceScoped = activeWorkspace?.device != null

    // Where the source tab currently lives.
    val sourcePlace: TabPlace? = remember(source) {
        // Keyed only on source. Private wins over any contextId. A tab whose contextId belongs to
        // a temporary record maps to Temporary, and a tab without a contextId maps to null, so no
        // chip is preselected.
        when {
            source == null -> null
            source.content.private -> TabPlace.Private
            else -> source.contextId?.let { contextId ->
                if (records.any { it.contextId == contextId && it.showsAsTemporary }) {
                    TabPlace.Temporary
                } else {
                    TabPlace.Container(contextId)
                }
            }
        }
    }

    // The initial selection has no remember key, so it is computed once and later changes only
    // through pick.
    var selected by remember {
        mutableStateOf<TabPlace?>(
            when {
                source != null -> {
                    // Opening from a source tab discards any pending choice, so an earlier pick
                    // cannot override the source tab's own place.
                    NewTabContainerChoice.choice = null
                    sourcePlace
                }
                else -> {
                    // elapsedRealtime is monotonic since boot, so expiry is not affected by
                    // wall-clock changes. A choice whose expiresAt has passed counts as absent.
                    val pending = NewTabContainerChoice.choice
                        ?.takeIf { SystemClock.elapsedRealtime() < it.expiresAt }
                    // The active workspace's container, else a temporary container when those
                    // are the default.
                    val defaultPlace: TabPlace? = if (activeWorkspace != null && !deviceScoped) {
                        // The workspace's container is preselected only when it is one of the
                        // visible, non-temporary containers. Example: containerId "w1" with a
                        // visible record "w1" gives Container("w1"); without one, the
                        // temporary-by-default setting decides.
                        if (visibleContainers.any { it.contextId == activeWorkspace.containerId }) {
                            TabPlace.Container(requireNotNull(activeWorkspace.containerId))
                        } else if (DejavuSettings.instance?.temporaryContainersByDefault?.value == true) {
                            TabPlace.Temporary
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // A live pending choice beats the workspace default, and its private flag is
                    // checked before its pick. A NoContainer pick or any other pick maps to null,
                    // so no chip is highlighted.
                    if (pending != null) {
                        if (pending.private_) {
                            TabPlace.Private
                        } else {
                            when (val pick = pending.pick) {
                                is ContainerPick.Container -> TabPlace.Container(pick.contextId)
                                ContainerPick.Temporary -> TabPlace.Temporary
                                else -> null
                            }
                        }
                    } else {
                        defaultPlace
                    }
                }
            },
        )
    }

    // Toggles the chip and records the choice; picking the source tab's own place clears it.
    fun pick(place: TabPlace) {
        // Tapping the already selected chip deselects it.
        val picked = if (place == selected) null else place
        selected = picked
        // Example: the source tab is in container A and the user taps Temporary, then A again. The
        // second tap equals sourcePlace, so the stored choice is cleared and nothing else is
        // stored.
        if (source != null && picked == sourcePlace) {
            NewTabContainerChoice.choice = null
            return
        }
        // A choice stays valid for ten minutes.
        val expiresAt = SystemClock.elapsedRealtime() + 600_000L
        // A deselection that differs from the source's place is stored explicitly as NoContainer
        // with private false. Example: the source is in A and A is tapped, so picked is null and
        // not equal to A.
        if (picked == null) {
            NewTabContainerChoice.choice =
                NewTabContainerChoice.Choice(ContainerPick.NoContainer, false, expiresAt)
        } else if (picked is TabPlace.Container) {
            NewTabContainerChoice.choice =
                NewTabContainerChoice.Choice(ContainerPick.Container(picked.contextId), false, expiresAt)
        } else if (picked == TabPlace.Temporary) {
            NewTabContainerChoice.choice =
                NewTabContainerChoice.Choice(ContainerPick.Temporary, false, expiresAt)
        } else if (picked == TabPlace.Private) {
            // Private is stored with a null pick and the private flag set, which the reader at the
            // pending check tests first.
            NewTabContainerChoice.choice = NewTabContainerChoice.Choice(null, true, expiresAt)
        }
    }

    ChipRow {
        // In a device-scoped workspace the container and temporary chips are not drawn at all,
        // leaving only the private chip.
        if (!deviceScoped) {
            for (container in visibleContainers) {
                // Selection is shown by comparing this place with the current selection, so each
                // container chip lights up when its contextId is the one chosen.
                val place = TabPlace.Container(container.contextId)
                SearchChip(
                    text = container.name,
                    selected = selected == place,
                    onClick = { pick(place) },
                    icon = { ContainerIcon(container, size = 18.dp) },
                )
            }
            SearchChip(
                text = stringResource(R.string.dejavu_search_chip_temporary),
                selected = selected == TabPlace.Temporary,
                onClick = { pick(TabPlace.Temporary) },
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.dejavu_ic_hourglass_24),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                },
            )
        }
        SearchChip(
            text = stringResource(R.string.dejavu_private_workspace),
            selected = selected == TabPlace.Private,
            onClick = { pick(TabPlace.Private) },
            icon = {
                Icon(
                    painter = painterResource(R.drawable.dejavu_ic_eyeglasses_24),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            },
        )
    }
}

/**
 * A chip offering the clipboard content, showing the clipboard's domain next to its label.
 */
@Composable
internal fun DejavuClipboardChip(
    clipboardText: String?,
    onTap: () -> Unit,
    modifier: Modifier,
) {
    // Without clipboard text there is no domain, and only the icon and label are drawn.
    val domain = clipboardText?.let(::domainOf)
    // The outer row fills the width with the screen background, while the inner row is the
    // tappable pill sized to its content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(searchScreenBackground())
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            modifier = Modifier
                .height(36.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .clickable(role = Role.Button, onClick = onTap)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.dejavu_ic_clipboard_24),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.awesomebar_clipboard_title),
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
            if (domain != null) {
                Spacer(Modifier.width(6.dp))
                // A weight with fill false lets the domain take only the space left after the
                // label and ellipsize, instead of pushing the label out of the pill.
                Text(
                    text = domain,
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Lists the search shortcut engines as radio-style chips, marks the one chosen in the app store or
 * else the default engine for the current browsing mode, and sends taps back to the app store.
 */
@Composable
private fun EngineChips() {
    val components = components
    // The mode is read once from app store state rather than observed, and it picks which default
    // engine the observer below returns.
    val isPrivate = components.appStore.state.mode.isPrivate
    val shortcutEngines by components.core.store.observeAsComposableState { state ->
        state.search.getSearchEngineShortcuts()
    }
    val defaultEngine by components.core.store.observeAsComposableState { state ->
        state.search.selectedOrDefaultSearchEngine(isPrivate)
    }
    // An engine picked in the app store's search state takes precedence over the default engine.
    val selectedEngine = components.appStore
        .observeAsComposableState { it.searchState.selectedSearchEngine?.searchEngine }.value
        ?: defaultEngine

    // partition puts matches first, so the first list holds the APPLICATION engines and the second
    // holds all others.
    val (appEngines, webEngines) = shortcutEngines.partition {
        it.type == SearchEngine.Type.APPLICATION
    }

    ChipRow {
        // Concatenation places web engines before installed-app engines, and each group keeps the
        // shortcut order.
        val allEngines = webEngines + appEngines
        for (engine in allEngines) {
            // A chip is selected by id equality, so it stays highlighted even if the engine object
            // is a different instance with the same id.
            SearchChip(
                text = engine.name,
                selected = engine.id == selectedEngine?.id,
                onClick = {
                    components.appStore.dispatch(
                        AppAction.SearchAction.SearchEngineSelected(engine, true),
                    )
                    // Restart the search so the selected engine applies to the current query.
                    components.appStore.dispatch(
                        AppAction.SearchAction.SearchStarted(
                            components.appStore.state.searchState.sourceTabId,
                            components.appStore.state.searchState.searchAccessPoint,
                        ),
                    )
                },
                icon = {
                    val painter = remember(engine.id) {
                        // The bitmap is wrapped once per engine id instead of on every
                        // recomposition.
                        BitmapPainter(engine.icon.asImageBitmap())
                    }
                    // Installed-app engines get a tinted icon, web engines their own bitmap.
                    if (engine.type == SearchEngine.Type.APPLICATION) {
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    } else {
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                    }
                },
            )
        }
    }
}

/**
 * Shared pill used by both chip rows. The icon lambda receives this chip's IconTaps, and
 * taps.tap() runs before the caller's onClick on each selection.
 */
@Composable
private fun SearchChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable (IconTaps) -> Unit,
) {
    val taps = rememberIconTaps()
    // The selected chip is a primary-container pill with a primary border.
    Row(
        modifier = Modifier
            .height(36.dp)
            .clip(CircleShape)
            .background(
                if (selected) MaterialTheme.colorScheme.primaryContainer
                else MaterialTheme.colorScheme.surfaceContainerHigh,
            )
            .border(
                1.dp,
                if (selected) MaterialTheme.colorScheme.primary else Color.Transparent,
                CircleShape,
            )
            .selectable(selected, role = Role.RadioButton) {
                taps.tap()
                onClick()
            }
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon(taps)
        Spacer(Modifier.width(6.dp))
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge,
            color = if (selected) MaterialTheme.colorScheme.onPrimaryContainer
            else MaterialTheme.colorScheme.onSurface,
        )
    }
}

@Composable
private fun ChipRow(content: @Composable RowScope.() -> Unit) {
    // Horizontal scrolling lets a row hold more chips than fit on screen. The padding comes after
    // the scroll, so it scrolls with the content, and chips are spaced 8dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
