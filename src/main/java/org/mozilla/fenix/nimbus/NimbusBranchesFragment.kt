/*
 * Lists the slug of each branch that the Nimbus SDK returns for the experiment id in the
 * navigation arguments, and sets the toolbar title to the experiment name on each resume.
 */
package org.mozilla.fenix.nimbus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.ext.showToolbar
import org.mozilla.fenix.theme.FirefoxTheme

/** The branches of one experiment (the nimbusBranchesFragment destination), as the SDK offers them. */
class NimbusBranchesFragment : Fragment(), SystemInsetsPaddedFragment {
    /**
     * Read lazily on first use; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val args by lazy { NimbusBranchesFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        FirefoxTheme {
            // Queried during composition, so each recomposition queries again; a null result shows
            // an empty list.
            val branches = requireComponents.nimbus.sdk.getExperimentBranches(args.experimentId).orEmpty()
            LazyColumn {
                items(branches) { branch ->
                    ListItem(headlineContent = { Text(branch.slug) })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(args.experimentName)
    }
}
