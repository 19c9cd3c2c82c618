package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import mozilla.components.ui.icons.R as IconsR
import org.mozilla.fenix.R
import org.mozilla.fenix.components.menu.store.MenuStore
import org.mozilla.fenix.dejavu.browser.currentBarsLayout
import org.mozilla.fenix.dejavu.browser.domainOf
import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.containers.getColor
import org.mozilla.fenix.dejavu.containers.getDrawable
import org.mozilla.fenix.dejavu.containers.NoContainerIcon
import org.mozilla.fenix.dejavu.home.SiteIcon
import org.mozilla.fenix.dejavu.workspaces.Workspace

val SiteDetailsOrigins: Set<Int> = setOf(R.id.menuDialogFragment, R.id.browserFragment)

/** Site icon beside the page title. */
val SITE_ICON_SIZE = 36.dp

/** Box holding the leading icon of an info row. */
val ROW_ICON_SIZE = 24.dp

/** Minimum height of an info row. */
val ROW_MIN_HEIGHT = 56.dp

/** Corner radius shared by every card. */
val CARD_CORNER = 20.dp

/**
 * Page-info menu: site identity, connection and tracker state, container and workspace, and any
 * page marks, shown in a floating panel anchored to the address bar.
 *
 * @param store the menu store
 * @param controller the calling destination's navigation controller
 * @param onDismiss dismisses the menu
 */
@Composable
fun PageInfoMenu(
    store: MenuStore,
    controller: NavController,
    onDismiss: () -> Unit,
) {
    val bars = currentBarsLayout()
    // The anchor follows the current bar layout, so the panel attaches to the address bar at the
    // top or bottom.
    FloatingPanel(
        bar = if (bars.addressBarAtBottom) PanelBar.BOTTOM_ADDRESS_BAR else PanelBar.TOP_ADDRESS_BAR,
        swipe = PageInfoSwipe,
        onClosed = onDismiss,
    ) {
        remember(controller, store) { PageInfoMenuContentLambda(controller, store) }()
    }
}

/**
 * The menu body: header, the rounded cards, and the page marks.
 *
 * @param info the captured page to show
 * @param onAddressClick invoked from the address card
 * @param onAddressAction the address card's extra action, offered only for web pages
 * @param onSecurityClick opens site details
 * @param onWorkspaceClick invoked from the workspace row
 * @param onContainerClick invoked from the container row
 */
@Composable
fun PageInfoContent(
    info: PageInfo,
    onAddressClick: () -> Unit,
    onAddressAction: () -> Unit,
    onSecurityClick: () -> Unit,
    onWorkspaceClick: () -> Unit,
    onContainerClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        PageHeader(info)
        // The address action and the security card only apply to web pages
        val url = info.url
        val marks = info.marks
        // One flag gates both place rows, so they are interactive or inert together.
        val canChangePlace = info.canChangePlace
        val isWebPage = info.isWebPage
        AddressCard(
            url = url,
            onClick = onAddressClick,
            trailingAction = if (isWebPage) onAddressAction else null,
        )
        // Non-web pages get no security card, leaving the header, address card, place card and any
        // marks.
        if (isWebPage) {
            SecurityCard(info = info, onClick = onSecurityClick)
        }
        // The place rows are only interactive when the page's place can change
        PlaceCard(
            info = info,
            onContainerClick = if (canChangePlace) onContainerClick else null,
            onWorkspaceClick = if (canChangePlace) onWorkspaceClick else null,
        )
        // Skipped when empty so the Column's 8dp spacing adds no gap for an empty row.
        if (marks.isNotEmpty()) MarkLabels(marks)
    }
}

/**
 * The site icon, the page title and, unless the title already contains it, the page's domain.
 */
@Composable
fun PageHeader(info: PageInfo) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SiteIcon(url = info.url, size = SITE_ICON_SIZE)
        Spacer(Modifier.width(14.dp))
        // weight(1f) gives the text the width left after the icon and spacer, so long titles
        // ellipsize instead of widening the row.
        Column(Modifier.weight(1f)) {
            Text(
                info.title,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Drop the domain when the title already contains it, so it reads once
            domainOf(info.url)
                ?.takeUnless { info.title.contains(it, ignoreCase = true) }
                ?.let {
                    // This shows only when domainOf yields a domain the title doesn't already
                    // contain, ignoring case. A title "Example.com – Home" with domain
                    // "example.com" gives a single line.
                    Text(
                        it,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
        }
    }
}

/**
 * The full URL, selectable, with a row of buttons below it; [trailingAction] adds buttons when
 * set.
 */
@Composable
fun AddressCard(
    url: String,
    onClick: () -> Unit,
    trailingAction: (() -> Unit)?,
) {
    Column(
        modifier = card()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 10.dp),
    ) {
        // The URL stays selectable for copying, but the display is capped at three lines.
        SelectionContainer {
            Text(
                text = url,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // FlowRow wraps buttons onto a new line when they don't fit the card's width, with 8dp
        // gaps both ways.
        FlowRow(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // For non-web pages trailingAction is null, so only the button bound to onClick
            // remains.
            CardButton(
                icon = R.drawable.mozac_ic_copy_link_24,
                label = stringResource(R.string.mozac_browser_menu_copy_link_2),
                onClick = onClick,
            )
            if (trailingAction != null) {
                CardButton(
                    icon = IconsR.drawable.mozac_ic_arrow_clockwise_24,
                    label = stringResource(R.string.browser_menu_refresh),
                    onClick = trailingAction,
                )
            }
        }
    }
}

/**
 * A pill-shaped button with a small leading icon and a label.
 *
 * @param icon drawable resource of the leading icon
 * @param label the button text
 * @param onClick invoked when the button is tapped
 */
@Composable
fun CardButton(
    icon: Int,
    label: String,
    onClick: () -> Unit,
) {
    // Clipping before background makes the fill a pill. clickable before padding makes the whole
    // pill, padding included, take taps with the ripple kept inside the shape.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(start = 12.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label beside the icon already names the button, so the icon has no description.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            label,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Site-security block: connection trust and the tracker-protection summary.
 *
 * @param info site-security page info with security and tracker state
 * @param onClick opens site details
 */
@Composable
fun SecurityCard(
    info: PageInfo,
    onClick: () -> Unit,
) {
    val secure = info.isSecure
    // The whole card is a single click target. Its rows come from the drawable InfoRow, which
    // never passes a handler, so a tap anywhere on the card opens site details.
    Column(
        modifier = card()
            .clickable(
                onClickLabel = stringResource(R.string.dejavu_page_info_site_details),
                onClick = onClick,
            ),
    ) {
        // A null secure value drops the connection row and hands the chevron to the trackers row.
        // The connection row always shows one, so the card has exactly one chevron in either case.
        if (secure != null) ConnectionRow(info.verifier, secure)
        // Without a connection row, the trackers row carries the chevron
        TrackersRow(info.trackersBlocked, secure == null)
    }
}

/** Place block: outside private browsing the container row, then always the workspace row. */
@Composable
fun PlaceCard(
    info: PageInfo,
    onContainerClick: (() -> Unit)?,
    onWorkspaceClick: (() -> Unit)?,
) {
    Column(modifier = card()) {
        // In private browsing only the workspace row shows. The divider belongs to the container
        // row, so it never sits alone.
        if (!info.isPrivate) {
            ContainerRow(info.container, onClick = onContainerClick)
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
            )
        }
        // A null workspace shows the private-workspace label. A null handler leaves the row inert.
        WorkspaceRow(info.workspace, info.workspaceContainer, onWorkspaceClick)
    }
}

/**
 * Lock status and, when secure, its verifier.
 */
@Composable
fun ConnectionRow(verifier: String?, secure: Boolean) {
    if (secure) {
        // The verifier line appears only when a verifier is known; otherwise the row shows the
        // title alone.
        InfoRow(
            icon = IconsR.drawable.mozac_ic_lock_24,
            title = stringResource(R.string.connection_security_panel_secure),
            subtitle = verifier?.let { stringResource(R.string.connection_security_panel_verified_by, it) },
            showChevron = true,
        )
    } else {
        // The error colour tints only the icon; the title keeps its default colour.
        InfoRow(
            icon = IconsR.drawable.mozac_ic_lock_slash_24,
            title = stringResource(R.string.connection_security_panel_not_secure),
            tint = MaterialTheme.colorScheme.error,
            showChevron = true,
        )
    }
}

/**
 * Tracker-protection summary: the number of blocked trackers, or a disabled notice when
 * [blocked] is `null`.
 */
@Composable
fun TrackersRow(blocked: Int?, showChevron: Boolean) {
    if (blocked != null) {
        // A count of zero still uses the count string; only null switches to the disabled notice.
        InfoRow(
            icon = IconsR.drawable.mozac_ic_shield_checkmark_24,
            title = stringResource(R.string.protection_panel_num_trackers_blocked, blocked),
            showChevron = showChevron,
        )
    } else {
        InfoRow(
            icon = IconsR.drawable.mozac_ic_shield_slash_24,
            title = stringResource(R.string.protection_panel_etp_disabled_no_trackers_blocked),
            showChevron = showChevron,
        )
    }
}

/** The page's container, or a no-container label when [container] is null. */
@Composable
fun ContainerRow(container: PageContainer?, onClick: (() -> Unit)?) {
    // A null container falls back to the no-container label.
    val name = container?.name ?: stringResource(R.string.dejavu_workspace_no_container)
    // Comparing with true treats a null container as not temporary, which gives the plain
    // container subtitle.
    val subtitle = if (container?.temporary == true) {
        stringResource(R.string.dejavu_temporary_container)
    } else {
        stringResource(R.string.dejavu_page_info_container)
    }
    InfoRow(icon = { ContainerIcon(container) }, title = name, subtitle = subtitle, function = onClick)
}

/** The page's workspace, or the private-workspace label when [workspace] is null. */
@Composable
fun WorkspaceRow(workspace: Workspace?, record: ContainerRecord?, onClick: (() -> Unit)?) {
    val title = workspace?.name ?: stringResource(R.string.dejavu_private_workspace)
    InfoRow(
        icon = { remember(workspace, record) { WorkspaceOrPrivateIconComposable(workspace, record) }() },
        title = title,
        subtitle = stringResource(R.string.dejavu_page_info_workspace),
        function = onClick,
    )
}

/**
 * Passive info row with a drawable icon. [tint] recolors the leading icon; [showChevron] adds
 * the trailing chevron.
 */
@Composable
fun InfoRow(
    icon: Int,
    title: String,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    subtitle: String? = null,
    showChevron: Boolean,
) = InfoRow(
    icon = { Icon(painter = painterResource(icon), contentDescription = null, tint = tint) },
    title = title,
    subtitle = subtitle,
    showChevron = showChevron,
)

/**
 * A row: [icon] in a fixed square, the [title] over an optional [subtitle], and, when
 * [showChevron] is set, a trailing chevron. When [function] is set the whole row is the target.
 */
@Composable
fun InfoRow(
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String?,
    function: (() -> Unit)? = null,
    showChevron: Boolean = function != null,
) {
    // clickable comes before padding, so the padded area also takes taps and the ripple fills the
    // row. The 56dp minimum keeps one-line rows as tall as the others.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = ROW_MIN_HEIGHT)
            .then(if (function != null) Modifier.clickable(onClick = function) else Modifier)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 24dp box centres icons of any size, so titles line up across rows.
        Box(modifier = Modifier.size(ROW_ICON_SIZE), contentAlignment = Alignment.Center) {
            icon()
        }
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                title,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            if (subtitle != null) {
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // showChevron defaults to whether a handler was given, so a row with a null handler shows
        // neither chevron nor ripple. The drawable overload sets it explicitly instead.
        if (showChevron) {
            Icon(
                painter = painterResource(IconsR.drawable.mozac_ic_chevron_right_24),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/** The page marks, wrapped over as many lines as needed. */
@Composable
fun MarkLabels(marks: List<PageMark>) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        remember(marks) { PageMarksFlowContent(marks) }()
    }
}

/** The container's own icon in its colour, or the no-container icon when [container] is null. */
@Composable
fun ContainerIcon(container: PageContainer?) {
    if (container == null) return NoContainerIcon()
    Icon(painterResource(container.icon.getDrawable()), container.name, Modifier.size(20.dp), tint = container.color.getColor())
}

/** Full-width rounded surface shared by the cards. */
@Composable
fun card(): Modifier = Modifier
    .fillMaxWidth()
    .clip(RoundedCornerShape(CARD_CORNER))
    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
