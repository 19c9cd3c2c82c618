package org.mozilla.fenix.dejavu.menu

import org.mozilla.fenix.dejavu.containers.ContainerRecord
import org.mozilla.fenix.dejavu.workspaces.Workspace

/**
 * Identity of the 3-dot menu's host page — one snapshot of the page.
 *
 * @property title The page's title.
 * @property url The page URL.
 * @property isWebPage Whether the page is a regular http(s) page.
 * @property isSecure Whether the connection is secured, or `null` when unknown.
 * @property verifier The optional "Verified by …" name; `null` when the page carries no such claim.
 * @property trackersBlocked Trackers blocked for this page, or `null` when the count is unavailable.
 * @property isPrivate Whether the page browses privately.
 * @property container The page's container — `null` when it has none.
 * @property workspace The workspace the active page is attributed to, or `null`.
 * @property workspaceContainer The workspace's container, or `null`.
 * @property canChangePlace Whether the active page can change places.
 * @property marks The page's currently-applied marks; empty when the page carries none.
 */
data class PageInfo(
    val title: String,
    val url: String,
    val isWebPage: Boolean,
    val isSecure: Boolean?,
    val verifier: String?,
    val trackersBlocked: Int?,
    val isPrivate: Boolean,
    val container: PageContainer?,
    val workspace: Workspace?,
    val workspaceContainer: ContainerRecord?,
    val canChangePlace: Boolean,
    val marks: List<PageMark>,
)
