/*
 * Renders the private workspace as a lazy list, and separately sets or clears FLAG_SECURE on the
 * activity window. On each composition, PrivateWorkspacePage builds a row-motion plan from the
 * current tab ids and starts it in a SideEffect. It also hands the plan's placement spec to every
 * item's animateItem, so the header, divider, new-tab row and tab rows share one placement
 * animation, and RowMotionsOverlay draws over the list from the same motions object.
 * SecureWindowWhile reacts to changes of its flag in a LaunchedEffect. It records in a file-level
 * variable whether it added FLAG_SECURE, so it clears the flag only after having set it.
 */
package org.mozilla.fenix.dejavu.home

import android.view.WindowManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.support.utils.ext.activityWindow
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.TabAction
import org.mozilla.fenix.dejavu.browser.tabZoomTarget
import org.mozilla.fenix.dejavu.ui.TapIcon
import org.mozilla.fenix.dejavu.ui.rememberIconTaps
import org.mozilla.fenix.dejavu.workspaces.WorkspaceTheme
import org.mozilla.fenix.ext.components

// Purple gradient used for the private workspace.
val privateWorkspaceTheme = WorkspaceTheme(
    colors = listOf(0xFF7542E5.toInt(), 0xFF25003E.toInt()),
    opacity = 0.35f,
    texture = 0.2f,
)

/**
 * The content of the built-in Private workspace page: a lazy list with an in-page header
 * (icon + title + header button), a "New private tab" row and the private tabs.
 */
@Composable
fun PrivateWorkspacePage(
    tabs: List<TabSessionState>,
    selectedTabId: String?,
    onTabClick: (TabSessionState) -> Unit,
    onCloseTab: (TabSessionState) -> Unit,
    onNewPrivateTab: () -> Unit,
    onHeaderButtonClick: () -> Unit,
) {
    // Close is the only action given to each tab row; its callback is forwarded to onCloseTab.
    val close = RowAction.BuiltIn(TabAction.CLOSE)
    val motions = rememberRowMotions()
    // Each tab maps to a set holding only its own id, in list order because LinkedHashMap keeps
    // insertion order; for tabs a and b this gives {a=[a], b=[b]}.
    val targets = tabs.associateTo(LinkedHashMap()) { it.id to setOf(it.id) }
    val actual = tabs.mapTo(mutableSetOf()) { it.id }
    // The plan is recomputed on every recomposition, so it always reflects the tabs passed in this
    // time.
    val plan = motions.plan(targets, actual, null)
    // SideEffect runs only after the composition is applied, so the plan starts once the new list
    // state is committed rather than during a composition that might be discarded.
    SideEffect { motions.start(plan, false) }
    // One spec is shared by all items, so fixed rows and tab rows move with the same placement
    // animation when tabs are added or removed.
    val placement = motions.placementSpec(plan)

    // The Box lets the motions overlay below sit on top of the list at the same size.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
        ) {
            // The fixed rows use string keys, while tab rows are keyed by tab id, so list identity
            // stays stable as tabs change.
            item(key = "header") {
                Row(
                    modifier = Modifier
                        .animateItem(fadeInSpec = null, placementSpec = placement, fadeOutSpec = null)
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 4.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.dejavu_ic_private_tab_24),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(18.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) makes the title take the free width, which pushes the header
                    // button to the end of the row.
                    Text(
                        text = stringResource(R.string.dejavu_private_workspace),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The page does no deleting itself; the click is only forwarded to
                    // onHeaderButtonClick.
                    TextButton(onClick = onHeaderButtonClick) {
                        Text(
                            text = stringResource(R.string.dejavu_delete_private_tabs),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }

            item(key = "divider") {
                HorizontalDivider(
                    modifier = Modifier
                        .animateItem(fadeInSpec = null, placementSpec = placement, fadeOutSpec = null)
                        .padding(start = 12.dp, top = 4.dp, bottom = 4.dp, end = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            item(key = "new_tab") {
                // The tap state is remembered inside this item. The same object is registered by
                // the click handler before onNewPrivateTab runs and is passed to TapIcon.
                val tap = rememberIconTaps()
                Row(
                    modifier = Modifier
                        .animateItem(fadeInSpec = null, placementSpec = placement, fadeOutSpec = null)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .clickable { tap.tap(); onNewPrivateTab() }
                        .padding(horizontal = 12.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TapIcon(
                        defaultIcon = R.drawable.dejavu_ic_new_tab_24,
                        taps = tap,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.size(20.dp).padding(start = 3.dp),
                    )
                    Spacer(modifier = Modifier.width(19.dp))
                    Text(
                        text = stringResource(R.string.dejavu_new_private_tab),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            // Keying by tab id keeps each row's identity across reorders, so animateItem and
            // motionRow follow the right tab. The unread count is 0, the row isn't marked as a
            // group member, and selection comes from comparing with selectedTabId.
            items(tabs, key = { it.id }) { tab ->
                TabRow(
                    tab.displayTitle,
                    tab.content.url,
                    0,
                    null,
                    tab.isAwake,
                    tab.id == selectedTabId,
                    false,
                    null,
                    listOf(close),
                    { onCloseTab(tab) },
                    { onTabClick(tab) },
                    Modifier.animateItem(
                        fadeInSpec = null,
                        placementSpec = placement,
                        fadeOutSpec = null,
                    ).motionRow(motions, tab.id).tabZoomTarget(tab.id),
                    isPrivate = true,
                    tabIcon = tab.content.icon,
                )
            }
        }
        // The overlay fills the Box and repeats the list's horizontal padding, so its area lines
        // up with the rows it draws over.
        RowMotionsOverlay(
            motions = motions,
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = 8.dp),
        )
    }
}

// Tracks whether this screen added FLAG_SECURE, so it only clears a flag it set itself.
private var windowSecuredHere = false

/**
 * While [secure] is true and secure mode isn't overridden in settings, marks the activity window
 * FLAG_SECURE. The flag is cleared when [secure] goes false, but only if this screen was the one
 * that set it.
 */
@Composable
internal fun SecureWindowWhile(secure: Boolean) {
    val context = LocalContext.current
    // The effect is keyed on secure, so it reruns only when secure changes, not on every
    // recomposition.
    LaunchedEffect(secure) {
        // Without an activity window nothing is done, and windowSecuredHere keeps its previous
        // value.
        val window = context.activityWindow ?: return@LaunchedEffect
        // Example: when secure becomes true and the override is off, the flag is added and
        // recorded. When secure later goes false, the else branch clears it. If the override is
        // on, the else branch runs even while secure is true.
        if (secure && !context.components.settings.shouldSecureModeBeOverridden) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            windowSecuredHere = true
        } else if (windowSecuredHere) {
            // Clearing happens only when this code added the flag, which leaves a FLAG_SECURE set
            // elsewhere in place. The marker is file-level, so it is shared by every
            // SecureWindowWhile call.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            windowSecuredHere = false
        }
    }
}
