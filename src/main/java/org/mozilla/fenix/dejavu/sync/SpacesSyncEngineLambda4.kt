/*
 * Implements a one-argument function whose behaviour is chosen by classId: id 0 merges a batch of
 * synced space, folder, tab, split and layout records into a WorkspaceState, and any other id
 * turns a pager fling offset into a target page. In the sync path captured0 is the SpacesApplier
 * and captured1 the records, and a Pass built from the starting state holds the working
 * workspaces, pins, assignments and per-record outcomes that every step mutates. Records are
 * handled in a fixed order: deferral, tab removal for tombstones, spaces, first-sync cleanup,
 * folders, tabs, splits, folder and space tombstones, ordering, then orphaned tabs. The sync path
 * returns the new state paired with an ApplyResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package org.mozilla.fenix.dejavu.sync

import androidx.compose.foundation.pager.PagerWrapperFlingBehavior
import kotlin.math.roundToInt
import org.mozilla.fenix.dejavu.workspaces.PinKind
import org.mozilla.fenix.dejavu.workspaces.PinnedItem
import org.mozilla.fenix.dejavu.workspaces.Workspace
import org.mozilla.fenix.dejavu.workspaces.WorkspaceState

/**
 * The captured values are cast differently in each branch, so classId must match what was
 * captured: 0 expects a SpacesApplier and a record list, every other value a
 * PagerWrapperFlingBehavior.
 */
class SpacesSyncEngineLambda4(private val captured0: Any, private val captured1: Any, private val classId: Byte) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val applier = captured0 as SpacesApplier
                val records = captured1 as List<SpacesRecord>
                val before = p1 as WorkspaceState
                val server = applier.server
                val originalWorkspaces = before.workspaces
                // All later steps read and change run rather than before, so before keeps the
                // untouched state for comparisons such as the first-sync check.
                val run = applier.Pass(before, records)
                val live = records.filter { !it.deleted }
                val tombstones = records.filter { it.deleted }
                val incoming = run.incomingIds
                // For each incoming container: the synced tabs the server still lists as its children
                // but the incoming record no longer does.
                val wouldOrphan = live.associate { rec ->
                    val kind = rec.kind
                    // A container is only checked for orphans when the server holds a live record
                    // of the same kind; a missing, deleted or differently typed server copy leaves
                    // children null and the orphan list empty.
                    val remoteBody = server[rec.id]?.takeIf { !it.deleted && it.kind == kind }?.data
                    val localBody = rec.data
                    // Layouts compare their essential id lists, folders and spaces their
                    // "children" arrays; any other kind yields null.
                    val children = if (remoteBody == null || localBody == null) null else when (kind) {
                        "layout" -> run.essentialIds(remoteBody) to run.essentialIds(localBody)
                        "folder", "space" -> strings(remoteBody, "children") to strings(localBody, "children")
                        else -> null
                    }
                    val serverChildren = children?.first
                    val localChildren = children?.second
                    val orphans = if (serverChildren == null || localChildren == null) {
                        emptyList<PinnedItem>()
                    } else {
                        // A dropped child counts only if it is absent from the incoming list, not
                        // itself arriving in this batch and not a split member. Example: server
                        // [a, b, c], incoming [a], b also in the batch, so only c remains.
                        val kept = localChildren.toSet()
                        val splitIds = run.splitMembers.values.flatten().toSet()
                        serverChildren
                            .filter { it !in kept && it !in incoming && it !in splitIds }
                            .mapNotNull { childId -> before.pins.firstOrNull { it.id == childId && !it.isFolder } }
                            .filter { item ->
                                val tabBody = server[item.id]?.takeIf { it.kind == "tab" && it.isSynced() }?.data
                                // Only pins with a synced server tab record and a syncable URL can
                                // be orphaned.
                                if (tabBody == null || !isSyncableUrl(item.url)) {
                                    false
                                } else {
                                    // The flag is compared with true, so an absent or non-boolean
                                    // "essential" counts as not essential.
                                    val remoteEssential = tabBody.opt("essential") == true
                                    // Layouts keep only tabs essential on both sides; folders need
                                    // a non-essential tab whose server folderId and local parent
                                    // both name the folder; spaces need a non-essential,
                                    // parentless tab whose server workspaceUuid and local
                                    // workspace both name the space.
                                    when (kind) {
                                        "layout" -> remoteEssential && item.essential
                                        "folder" -> !remoteEssential && !item.essential &&
                                            string(tabBody, "folderId") == rec.id &&
                                            item.parentId == rec.id
                                        else -> !remoteEssential && !item.essential &&
                                            string(tabBody, "folderId") == null &&
                                            string(tabBody, "workspaceUuid") == rec.id &&
                                            item.workspaceId == rec.id &&
                                            run.parentOf(item) == null
                                    }
                                }
                            }
                    }
                    rec.id to orphans
                }.filterValues { it.isNotEmpty() }
                // Without local tab info, containers that would drop tabs not open here are held back.
                val nonEmpty = wouldOrphan.filterValues { applier.tabs == null && it.any { item -> item.tabId == null } }
                val deferred = live.filter { nonEmpty.containsKey(it.id) }
                // These aliases map to FAILED, APPLIED and IGNORED respectively; pending starts as
                // IGNORED.
                val substituted = SpacesApplier.Outcome.FAILED
                val undecided = SpacesApplier.Outcome.APPLIED
                val settled = SpacesApplier.Outcome.IGNORED
                // Deferred records are recorded as FAILED and excluded from remaining, so no later
                // step touches them.
                deferred.forEach { r -> run.record(r, substituted) }
                val remaining = live.filterNot { nonEmpty.containsKey(it.id) }
                val spaceRecords = remaining.filter { it.kind == "space" }
                val folderRecords = remaining.filter { it.kind == "folder" }
                // Only the last layout record whose id is "layout" is used.
                val layoutRecord = remaining.filter { it.kind == "layout" }.lastOrNull { it.id == "layout" }
                // Every tombstone id is first removed as a tab, whatever its kind.
                tombstones.forEach { r -> run.removeTab(r.id) }
                val working = run.workspaces
                val settledSpaces = mutableListOf<String>()
                var pending: SpacesApplier.Outcome = settled
                spaceRecords.forEach { rec ->
                    val mintedHere = working.any { it.id == rec.id }
                    val body = rec.data
                    val resolved = body?.let { run.containerOf(it) }
                    // A null body is IGNORED, a body whose container cannot be resolved is FAILED,
                    // otherwise the space is applied.
                    val outcome = when {
                        body == null -> settled
                        resolved == null -> substituted
                        else -> undecided
                    }
                    if (outcome == undecided) {
                        val ws = resolved!!
                        val name = string(body!!, "name") ?: ""
                        val icon = iconOf(body.opt("icon"))
                        val itheme = ZenThemes.toDejavu(body.opt("theme"))
                        val rowAt = working.indexOfFirst { it.id == rec.id }
                        if (rowAt < 0) {
                            val minted = Workspace(id = rec.id, name = name, containerId = ws.contextId, icon = icon, theme = itheme, createdAt = applier.now, updatedAt = applier.now)
                            working.add(minted)
                        } else {
                            val row = working[rowAt]
                            // The existing containerId is kept only when it is a known local
                            // container equal to the resolved contextId; otherwise the resolved
                            // contextId replaces it.
                            val heldLocal = row.containerId?.takeIf { it in applier.containerIds }
                            val reconciled = if (heldLocal == ws.contextId) row.containerId else ws.contextId
                            val incomingRow = row.copy(name = name, containerId = reconciled, icon = icon, theme = itheme)
                            // updatedAt is bumped only when a field actually changed, so
                            // re-applying the same record leaves the timestamp alone.
                            if (incomingRow != row) {
                                working[rowAt] = incomingRow.copy(updatedAt = applier.now)
                            }
                        }
                    }
                    run.record(rec, outcome)
                    val arrivedFresh = !mintedHere && working.any { ws -> ws.id == rec.id }
                    if (arrivedFresh) settledSpaces.add(rec.id)
                }
                // On a first sync, an untouched lone local workspace gives way to the synced spaces.
                val coldStart = applier.firstSync && settledSpaces.isNotEmpty() && originalWorkspaces.size == 1
                if (coldStart) {
                    val original = originalWorkspaces.single()
                    val untouched = original.isLikeNew(applier.defaultName)
                    val noPins = run.pins.none { item -> item.workspaceId == original.id }
                    val notALayoutEntry = original.id !in settledSpaces
                    val eligible = untouched && noPins && notALayoutEntry
                    if (eligible) {
                        // The successor is the first id in the layout's "spaces" list that arrived
                        // fresh, else the first fresh space. Example: layout spaces [x, y], fresh
                        // [y, z], so y.
                        val successor = layoutRecord?.data?.let { body ->
                            (strings(body, "spaces"))?.firstOrNull { id -> id in settledSpaces }
                        } ?: settledSpaces.first()
                        working.removeAll { ws -> ws.id == original.id }
                        // Tabs assigned to the removed workspace, and the active id, move to the
                        // successor.
                        run.assignments.replaceAll { _, id -> if (id == original.id) successor else id }
                        if (run.activeId == original.id) run.activeId = successor
                    }
                }
                val parentBySubfolderId = folderRecords.associate { record ->
                    record.id to record.data?.let { string(it, "parentFolderId") }
                }
                // Parents are placed before their subfolders.
                val ordered = folderRecords.sortedBy { record ->
                    var depth = 0
                    var parent = parentBySubfolderId[record.id]
                    val seen = mutableSetOf(record.id)
                    while (parent != null && seen.add(parent)) {
                        depth++
                        parent = parentBySubfolderId[parent]
                    }
                    depth
                }
                ordered.forEach { rec ->
                    val body = rec.data
                    val outcome = when (body) {
                        // A folder record without a body gets the pending outcome.
                        null -> pending
                        else -> {
                            // A folder naming itself as parent is treated as top-level.
                            val parentId = string(body, "parentFolderId")?.takeIf { it != rec.id }
                            val newParent = parentId?.let { p -> run.pins.firstOrNull { it.id == p && it.isFolder } }
                            // Placement fails when the parent folder is absent or is one of this
                            // folder's descendants, which would form a loop.
                            val unplaced = when {
                                parentId == null -> null
                                newParent == null -> SpacesApplier.Outcome.FAILED
                                newParent.id in run.descendants(rec.id) -> SpacesApplier.Outcome.FAILED
                                else -> null
                            }
                            // The workspace comes from the parent folder, else from workspaceUuid,
                            // and must exist in the working list or the folder fails.
                            val workspaceId = if (unplaced == null) {
                                (newParent?.workspaceId ?: string(body, "workspaceUuid"))
                                    ?.takeIf { id -> working.any { ws -> ws.id == id } }
                            } else {
                                null
                            }
                            val computed = when {
                                unplaced != null -> unplaced
                                workspaceId == null -> SpacesApplier.Outcome.FAILED
                                else -> {
                                    val name = string(body, "name") ?: ""
                                    val icon = iconOf(body.opt("icon"))
                                    val rowAt = run.pins.indexOfFirst { it.id == rec.id }
                                    when {
                                        // A new folder pin is added and listed in arrivals.
                                        rowAt < 0 -> {
                                            val minted = PinnedItem(id = rec.id, workspaceId = workspaceId, parentId = newParent?.id, kind = PinKind.FOLDER, title = name, staticLabel = true, icon = icon, createdAt = applier.now, updatedAt = applier.now)
                                            run.pins.add(minted)
                                            run.arrivals.add(rec.id)
                                            SpacesApplier.Outcome.APPLIED
                                        }

                                        // An existing non-folder pin with the same id makes the
                                        // folder record fail.
                                        run.pins[rowAt].isFolder -> {
                                            val row = run.pins[rowAt]
                                            val merged = row.copy(workspaceId = workspaceId, parentId = newParent?.id, title = name, icon = icon)
                                            if (merged != row) {
                                                run.pins[rowAt] = merged.copy(updatedAt = applier.now)
                                                // Moving a folder to another workspace carries all
                                                // its descendants along.
                                                if (row.workspaceId != workspaceId) {
                                                    val moved = run.descendants(rec.id)
                                                    run.pins.replaceAll { if (it.id in moved) it.copy(workspaceId = workspaceId) else it }
                                                }
                                                // Arrivals record folders that moved workspace or
                                                // parent, not mere renames.
                                                if (row.workspaceId != workspaceId || row.parentId != newParent?.id) {
                                                    run.arrivals.add(rec.id)
                                                }
                                            }
                                            SpacesApplier.Outcome.APPLIED
                                        }

                                        else -> SpacesApplier.Outcome.FAILED
                                    }
                                }
                            }
                            computed
                        }
                    }
                    run.record(rec, outcome)
                }
                // upsertTab both applies the tab and returns its outcome.
                live.filter { it.kind == "tab" }.forEach { rec -> run.record(rec, run.upsertTab(rec)) }
                live.filter { it.kind == "split" }.forEach { rec ->
                    val body = rec.data
                    val tabs = body?.let { strings(it, "tabs") }
                    // Splits change no state here; a body with a "tabs" array is APPLIED,
                    // otherwise the pending outcome is used.
                    val outcome = when {
                        body == null -> pending
                        tabs != null -> undecided
                        else -> pending
                    }
                    run.record(rec, outcome)
                }
                // A deleted folder removes only descendants that are incoming or synced or deleted
                // on the server; the rest are lifted to the folder's own parent.
                tombstones.forEach { rec ->
                    val head = run.pins.firstOrNull { it.id == rec.id && it.isFolder }
                    if (head != null) {
                        val branch = run.descendants(head.id)
                        val bare = branch.filter { id -> id in incoming || server[id]?.let { it.isSynced() || it.deleted } == true }
                        val reaped = bare.toSet()
                        reaped.forEach { id ->
                            run.pins.firstOrNull { it.id == id }?.let { item ->
                                if (item.isFolder) run.pins.remove(item) else run.removeTab(id)
                            }
                        }
                        // Children of the removed folder and of any reaped subfolder are
                        // reparented to the deleted folder's parent.
                        val folded = reaped + head.id
                        run.pins.replaceAll { item ->
                            if (item.parentId in folded) item.copy(parentId = head.parentId, updatedAt = applier.now) else item
                        }
                        run.pins.removeAll { it.id == head.id }
                    }
                }
                tombstones.forEach { rec ->
                    val idx = working.indexOfFirst { it.id == rec.id }
                    // The last remaining workspace is never removed.
                    if (idx >= 0 && working.size != 1) {
                        // The fallback is the previous workspace, or the second when the first is
                        // removed. Example: idx 3 falls back to idx 2, idx 0 to idx 1.
                        val newIdx = if (idx > 0) idx - 1 else 1
                        val fallback = working[newIdx].id
                        working.removeAt(idx)
                        run.pins.replaceAll { item ->
                            if (item.workspaceId == rec.id) item.copy(workspaceId = fallback, updatedAt = applier.now) else item
                        }
                        run.assignments.replaceAll { _, id -> if (id == rec.id) fallback else id }
                        if (run.activeId == rec.id) run.activeId = fallback
                    }
                }
                // accountedFor is run.applied itself, so adding tombstones changes the Pass's list
                // in place.
                val accountedFor = run.applied
                accountedFor.addAll(tombstones)
                run.applyOrder(spaceRecords, folderRecords, layoutRecord)
                // Tabs dropped from containers that were applied get unpinned and, if needed, reopened locally.
                val carriedAway = wouldOrphan.filterKeys { id -> accountedFor.any { it.id == id } }.values.flatten()
                carriedAway.forEach { item ->
                    val live = run.pins.firstOrNull { it.id == item.id && !it.isFolder }
                    if (live != null) {
                        val lid = live.id
                        val needLabel = run.tabTitles
                        val requireOwnerChip = run.tabOps
                        val residentTabs = applier.tabs
                        val held = live.tabId
                        // A stored tabId is trusted unless the local tab list is known and lacks
                        // it, in which case the sync-id lookup is used.
                        val stillResident = when {
                            held == null -> run.tabIdsBySyncId[lid]
                            residentTabs != null && !run.openTabs.containsKey(held) -> run.tabIdsBySyncId[lid]
                            else -> held
                        }
                        // The pin is always removed; a tab is reopened only when none is resident,
                        // the local tab list is known and a URL exists.
                        run.unpin(lid)
                        val url = live.url
                        if (stillResident == null && residentTabs != null && url != null) {
                            // The tab goes to its own workspace if it still exists, else to the
                            // active one.
                            val workspaceId = live.workspaceId?.takeIf { id -> working.any { ws -> ws.id == id } } ?: run.activeId
                            val group = live.containerId
                            // The last flag is true when the tab's group is not a known local
                            // container.
                            requireOwnerChip.add(TabOp.Open(live.id, url, live.title, group, workspaceId, group != null && group !in applier.containerIds))
                            run.assignments[lid] = workspaceId
                            if (live.staticLabel) needLabel[lid] = live.title
                        }
                    }
                }
                // The active id falls back to the first workspace when its workspace was removed.
                val keptActive = run.activeId.takeIf { id -> working.any { it.id == id } } ?: working.first().id
                val reconciled = run.original.copy(workspaces = working, pins = run.pins, activeWorkspaceId = keptActive, assignments = run.assignments, tabTitles = run.tabTitles, tabSyncIds = run.tabSyncIds)
                val heldBack = run.failed
                val result = ApplyResult(reconciled, accountedFor, heldBack, run.tabOps)
                // The sync branch returns here; the pager branch falls through to Unit.
                return reconciled to result
            }
            else -> {
                val lambdaReceiver = captured0 as PagerWrapperFlingBehavior
                val velocity = p1 as Float
                // Turn the fling offset into a whole-page delta and clamp it to the page range.
                val state = lambdaReceiver.pagerState
                // A zero page size yields an offset of 0, so the target stays on the current page.
                val approachPageOffset = if (state.pageSizeWithSpacing != 0) velocity / state.pageSizeWithSpacing else 0f
                val flingDestinationPageOffset = approachPageOffset.roundToInt()
                // Example: offset 2400 with page size 1000 gives 2.4, rounded to 2; from page 5
                // the target is 7, clamped to the valid page range.
                val flingApproachTargetPage = (state.currentPage + flingDestinationPageOffset).coerceIn(0, (state.pageCount - 1).coerceAtLeast(0))
                // The target page is stored on the pager state rather than scrolled to here.
                state.javaClass.getDeclaredMethod("setProgrammaticScrollTargetPage", Int::class.java).apply { isAccessible = true }.invoke(state, flingApproachTargetPage)
            }
        }
        return Unit
    }
}
