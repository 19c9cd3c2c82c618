package org.mozilla.fenix.dejavu.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.accounts.FenixFxAEntryPoint
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.ext.hideToolbar

/**
 * First-run onboarding, presented as one flow of steps. Back walks the steps, then hands off.
 */
class DejavuWelcomeFragment : Fragment() {

    /** Index of the step currently shown (0-based). Survives recreation; saved in [onSaveInstanceState]. */
    private var page by mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Normally 0, but restore it if the activity is recreated so the flow resumes on the step reached.
        page = savedInstanceState?.getInt(KEY_PAGE) ?: 0
        // The callback is tied to this fragment's lifecycle. On step 0 it disables itself and
        // dispatches back again, so the next handler leaves the flow.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (page > 0) {
                page--
            } else {
                isEnabled = false
                @Suppress("DEPRECATION")
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // The composition ends with the view, but page lives in the fragment, so a recreated view
        // resumes on the same step.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            WelcomeFlow(page = page, onPageChange = { page = it }, onFinish = ::finish)
        }
    }

    // The onboarding is a full-screen takeover, so the browser toolbar is hidden.
    override fun onResume() {
        super.onResume()
        hideToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PAGE, page)
    }

    /**
     * Mark onboarding done, leave the onboarding graph, and hand off to sync sign-in when [openSync] is set.
     */
    private fun finish(openSync: Boolean) {
        // Recorded before navigating, so the flow counts as seen whichever way it is left.
        DejavuSettings[requireContext()].setWelcomeSeen()
        // Clear the whole onboarding graph.
        val navController = findNavController()
        // Popped before navigating, so sync sign-in takes the onboarding's place on the back stack
        // and back from it never returns here.
        navController.popBackStack(R.id.dejavu_welcome_graph, inclusive = true)
        if (openSync) {
            navController.navigate(
                NavGraphDirections.actionGlobalTurnOnSync(
                    entrypoint = FenixFxAEntryPoint.NewUserOnboarding,
                ),
            )
        }
    }

    private companion object {
        const val KEY_PAGE = "page"
    }
}
