/*
 * Hosts a Compose settings screen in a fragment: onCreateView builds a ComposeView that wraps the
 * subclass's DejavuScreen in the Firefox theme and in a popup theme chosen by the active
 * workspace. On each resume, the toolbar shows the title from getTitle.
 */
package org.mozilla.fenix.dejavu.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import org.mozilla.fenix.dejavu.ui.LocalPopupTheme
import org.mozilla.fenix.dejavu.ui.workspacePopupTheme
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.showToolbar
import org.mozilla.fenix.theme.FirefoxTheme

abstract class DejavuComposeFragment(val defaultTitle: Int) : Fragment(), SystemInsetsPaddedFragment {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Dispose the composition when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FirefoxTheme {
                    // remember keeps one repository instance across recompositions.
                    val workspaces = remember { this@DejavuComposeFragment.workspaceRepository() }
                    // Collecting the state recomposes this content when the active workspace
                    // changes, so the popup theme follows it.
                    val workspaceState = workspaces.state.collectAsState().value
                    CompositionLocalProvider(
                        value = LocalPopupTheme provides workspacePopupTheme(workspaceState.activeWorkspaceId),
                    ) {
                        DejavuScreen()
                    }
                }
            }
        }

    @Composable
    abstract fun DejavuScreen()

    /**
     * Returns the constructor's title unless a subclass overrides it, as the action list page does
     * with its place label.
     */
    open fun getTitle(): Int = defaultTitle

    override fun onResume() {
        super.onResume()
        // Set on every resume, so returning to this page restores its title.
        showToolbar(getString(getTitle()))
    }
}
