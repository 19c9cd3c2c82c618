/*
 * Lists the extensions held in the browser store and keeps the list live: observeAsComposableState
 * reads the store's extensions map again on each change, so an uninstall through the add-ons
 * manager removes its row once the store updates. An empty map shows a single placeholder row
 * instead. Each row shows the extension's name, or its id when the name is null.
 */
package org.mozilla.fenix.addons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import mozilla.components.feature.addons.Addon
import mozilla.components.lib.state.ext.observeAsComposableState
import org.mozilla.fenix.R
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.ext.showToolbar
import org.mozilla.fenix.theme.FirefoxTheme

/** The extensions (the extensionsFragment destination): the add-ons that the add-ons manager installed, each removable through it. */
class ExtensionsFragment : Fragment(), SystemInsetsPaddedFragment {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        FirefoxTheme {
            val components = requireComponents
            // Rows follow the map's value order.
            val installed = components.core.store.observeAsComposableState { it.extensions.values.toList() }.value
            LazyColumn {
                if (installed.isEmpty()) item { ListItem(headlineContent = { Text(stringResource(R.string.library_extensions_none)) }) }
                items(installed) { extension ->
                    ListItem(
                        headlineContent = { Text(extension.name ?: extension.id) },
                        trailingContent = {
                            TextButton(onClick = { components.addonManager.uninstallAddon(Addon(extension.id)) }) {
                                Text(stringResource(R.string.library_remove))
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume, so the title comes back after another page has changed it.
        showToolbar(getString(R.string.dejavu_extensions))
    }
}
