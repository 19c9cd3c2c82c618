/*
 * Shows one bookmarks folder, read from the bookmarks storage by the currentRoot argument, with
 * selection, bulk actions and an HTML export. Header and selection buttons send actions to a
 * BookmarksStore whose single middleware passes each action on and then calls act, so act carries
 * out the screen's side effects after the rest of the chain has run. items, selected and
 * overflowOpen are Compose state held by the fragment, so the UI redraws when load or act changes
 * them. load runs when the content first composes and again after a delete.
 */
package org.mozilla.fenix.bookmarks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.bookmarks.BookmarksFile
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.theme.FirefoxTheme

/**
 * The bookmarks list (the bookmarkFragment destination): the bookmarks of the folder `currentRoot`
 * in the bookmarks storage, with the list's menus acting on the selected ones, and the export.
 */
class BookmarkFragment : Fragment(), SystemInsetsPaddedFragment {
    /**
     * Children of the folder without separators, replaced as a whole by load so that Compose sees
     * the change.
     */
    private val items = mutableStateOf(emptyList<BookmarkNode>())
    /**
     * Nodes checked in the list; the selection row shows only while this is non-empty, and load
     * drops nodes that left the folder.
     */
    private val selected = mutableStateListOf<BookmarkNode>()
    private val overflowOpen = mutableStateOf(false)
    private val storage get() = requireComponents.core.bookmarksStorage
    /**
     * Registered as a field so that it exists before the fragment starts, as the activity-result
     * API requires; a cancelled picker gives a null uri, and then nothing is written.
     */
    private val export = registerForActivityResult(ActivityResultContracts.CreateDocument("text/html")) { uri: Uri? ->
        if (uri != null) lifecycleScope.launch { BookmarksFile.export(storage, requireContext(), uri, rootTitles()) }
    }

    private val store = BookmarksStore(
        middleware = listOf({ _, next, action ->
            next(action)
            act(action)
        }),
    )

    private fun act(action: BookmarksAction) {
        // URLs of the selected nodes; nodes without a url are skipped, so open and share act only
        // on bookmarks.
        val urls = selected.mapNotNull { it.url }
        when (action) {
            CloseClicked -> findNavController().popBackStack()
            RootOverflowMenuClicked -> overflowOpen.value = true
            // Replaces the selection instead of adding to it, so no node is selected twice.
            BookmarksListMenuAction.SelectAll -> selected.run { clear(); addAll(items.value) }
            BookmarksListMenuAction.MultiSelect.OpenInNormalTabsClicked,
            BookmarksListMenuAction.MultiSelect.OpenInPrivateTabsClicked,
            -> urls.forEach {
                // One branch serves both actions; private is true only for the private variant.
                requireComponents.useCases.tabsUseCases.addTab(it, private = action == BookmarksListMenuAction.MultiSelect.OpenInPrivateTabsClicked)
            }
            BookmarksListMenuAction.MultiSelect.DeleteClicked -> lifecycleScope.launch {
                // Iterates a copy, because selected is snapshot state that clicks can change while
                // the deletes are suspended.
                selected.toList().forEach { storage.deleteNode(it.guid) }
                // Reloading refreshes items, and its retainAll then drops the deleted nodes from
                // the selection.
                load()
            }
            // Sends all selected URLs as one plain-text message, one per line.
            BookmarksListMenuAction.MultiSelect.ShareClicked -> startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, urls.joinToString("\n")), null),
            )
            else -> Unit
        }
    }

    private suspend fun load() {
        val root = requireArguments().getString("currentRoot") ?: BookmarkRoot.Mobile.id
        // A failed lookup, or a folder with no children, gives an empty list rather than an error.
        items.value = storage.getTree(root).getOrNull()?.children.orEmpty().filter { it.type != BookmarkNodeType.SEPARATOR }
        // Matches by equality, so only selected nodes still present after the reload stay
        // selected.
        selected.retainAll(items.value.toSet())
    }

    /** A folder opens its own list; a bookmark opens in a new tab, in the browser. */
    private fun open(node: BookmarkNode) {
        val url = node.url
        // Folders and bookmarks are told apart only by whether the url is missing.
        if (url == null) {
            findNavController().navigate(NavGraphDirections.actionGlobalBookmarkFragment(node.guid))
        } else {
            // addTab returns the new tab's id, which is handed to the browser destination.
            findNavController().navigate(NavGraphDirections.actionGlobalBrowser(requireComponents.useCases.tabsUseCases.addTab(url)))
        }
    }

    /**
     * Titles for three of the fixed roots, passed to the export; the mobile root has no entry
     * here.
     */
    private fun rootTitles() = mapOf(
        BookmarkRoot.Menu.id to getString(R.string.library_bookmarks_menu),
        BookmarkRoot.Toolbar.id to getString(R.string.library_bookmarks_toolbar),
        BookmarkRoot.Unfiled.id to getString(R.string.library_bookmarks_other),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        FirefoxTheme {
            // Keyed on Unit, so the load runs once when this content enters composition and not on
            // each recomposition.
            LaunchedEffect(Unit) { load() }
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = ExternalSyntheticLambda55(store, 0)::invoke) { Text(stringResource(R.string.library_close)) }
                    Text(stringResource(R.string.dejavu_bookmarks), Modifier.weight(1f))
                    TextButton(onClick = ExternalSyntheticLambda56(store, 0)::invoke) { Text(stringResource(R.string.library_more)) }
                    // act opens the menu; it closes here on dismiss or when export is picked.
                    DropdownMenu(expanded = overflowOpen.value, onDismissRequest = { overflowOpen.value = false }) {
                        // Closes the menu before the file picker opens; bookmarks.html is only the
                        // suggested file name.
                        DropdownMenuItem(text = { Text(stringResource(R.string.library_bookmarks_export)) }, onClick = {
                            overflowOpen.value = false
                            export.launch("bookmarks.html")
                        })
                    }
                }
                if (selected.isNotEmpty()) {
                    Row {
                        TextButton(onClick = ExternalSyntheticLambda58(store)::invoke) { Text(stringResource(R.string.dejavu_select_all)) }
                        TextButton(onClick = ExternalSyntheticLambda59(store)::invoke) { Text(stringResource(R.string.library_open)) }
                        TextButton(onClick = ExternalSyntheticLambda60(store, 0)::invoke) { Text(stringResource(R.string.library_open_private)) }
                        TextButton(onClick = ExternalSyntheticLambda61(store)::invoke) { Text(stringResource(R.string.dejavu_delete)) }
                        TextButton(onClick = ExternalSyntheticLambda66(store, 0)::invoke) { Text(stringResource(R.string.dejavu_menu_share)) }
                    }
                }
                LazyColumn {
                    // The checkbox state uses node equality; checking adds the node and unchecking
                    // removes it, while a tap elsewhere on the row opens the node.
                    items(items.value) { node ->
                        ListItem(
                            headlineContent = { Text(node.title.orEmpty().ifEmpty { node.url.orEmpty() }) },
                            supportingContent = node.url?.let { { Text(it) } },
                            leadingContent = {
                                Checkbox(checked = node in selected, onCheckedChange = { if (it) selected += node else selected -= node })
                            },
                            modifier = Modifier.clickable { open(node) },
                        )
                    }
                }
            }
        }
    }
}
