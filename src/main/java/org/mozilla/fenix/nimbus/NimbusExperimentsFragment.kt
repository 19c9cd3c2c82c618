/*
 * Hosts the Compose experiment list inside a fragment. Tapping an experiment navigates to the
 * branches screen and passes along its slug and name. The toolbar title is set again whenever the
 * fragment resumes.
 */
package org.mozilla.fenix.nimbus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.R
import org.mozilla.fenix.e2e.SystemInsetsPaddedFragment
import org.mozilla.fenix.ext.showToolbar
import org.mozilla.fenix.theme.FirefoxTheme

class NimbusExperimentsFragment : Fragment(), SystemInsetsPaddedFragment {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            FirefoxTheme {
                NimbusExperiments { experiment ->
                    findNavController().navigate(
                        R.id.nimbusBranchesFragment,
                        Bundle().apply {
                            // The slug, not any numeric id, is what travels under the
                            // "experimentId" key. The destination reads these two keys, so they
                            // must stay in step with it.
                            putString("experimentId", experiment.slug)
                            putString("experimentName", experiment.name)
                        },
                    )
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // This runs in onResume, so the title is set again each time the fragment comes back to
        // the foreground.
        showToolbar(getString(R.string.preferences_nimbus_experiments))
    }
}
