package org.mozilla.fenix.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import mozilla.components.support.base.feature.ViewBoundFeatureWrapper
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarStore
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.components.VoiceSearchFeature
import org.mozilla.fenix.dejavu.features.wasUpdated
import org.mozilla.fenix.dejavu.home.DejavuHomeScreenTheme
import org.mozilla.fenix.dejavu.home.PageGenieBackStackListener
import org.mozilla.fenix.dejavu.home.PageGenieWatchCallbacks
import org.mozilla.fenix.dejavu.home.loadStarterIconsAfterDelay
import org.mozilla.fenix.dejavu.home.setupWelcomeAndStarters
import org.mozilla.fenix.dejavu.home.showFirstFrame
import org.mozilla.fenix.dejavu.settings.DejavuSettings
import org.mozilla.fenix.dejavu.workspaces.WorkspaceRepository
import org.mozilla.fenix.dejavu.workspaces.WorkspaceWallpapers
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.ipprotection.ui.IPProtectionBottomSheetFragment
import org.mozilla.fenix.nimbus.FxNimbus
import org.mozilla.fenix.theme.FirefoxTheme

/**
 * The home screen, the start destination of the navigation graph.
 */
class HomeFragment : Fragment() {
    private val genieWatch = PageGenieWatchCallbacks()
    private var genieBackStack: PageGenieBackStackListener? = null

    /** Opens the pages the home leads to; sync sign-in through the home's own opener. */
    private val clickHandler = HomeFragmentClickHandler(HomeFragmentExternalSyntheticLambda28(this, 0)) { findNavController() }

    /** The voice search that the home starts when it is opened for one (its startVoiceSearch argument). */
    var voiceSearchFeature: ViewBoundFeatureWrapper<VoiceSearchFeature>? = null
    private val voiceSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeFragmentExternalSyntheticLambda3(this))

    /** Asks for the browser role; what the user chose needs no answer here. */
    val setToDefaultPromptRequestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pages opened from the home's buttons genie in and back out of them.
        parentFragmentManager.registerFragmentLifecycleCallbacks(genieWatch, false)
        (parentFragment as? NavHostFragment)?.let { host ->
            genieBackStack = PageGenieBackStackListener(host).also(parentFragmentManager::addOnBackStackChangedListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val initializer = HomeFragmentHomepageInitializer(context)
            setContent {
                // With the tab strip setting on, the open tabs show as a strip over the home.
                Column {
                    if (requireComponents.settings.isTabStripEnabled) FirefoxTheme { TabStrip() }
                    Box(Modifier.weight(1f)) { DejavuHomeScreenTheme(this@apply, findNavController(), initializer, clickHandler) {} }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val repository = WorkspaceRepository.get(context)
        // At first start the welcome opens over the home, and the starters are given.
        viewLifecycleOwner.lifecycleScope.launch {
            setupWelcomeAndStarters(
                DejavuSettings[context], wasUpdated(context), view as ComposeView, repository,
                WorkspaceWallpapers.get(context), findNavController(),
            )
        }
        viewLifecycleOwner.lifecycleScope.launch { loadStarterIconsAfterDelay(view as ComposeView, repository) }
        // Once the home's first frame is drawn, a tab zooming out to it and a closing genie go on.
        view.doOnPreDraw { showFirstFrame { activity?.reportFullyDrawn() } }
        HomeFragmentExternalSyntheticLambda23(requireActivity() as HomeActivity, this)()
        // With IP protection offered, its prompt shows once on the home; a proxy out of reach is said.
        val settings = requireComponents.settings
        if (FxNimbus.features.ipProtection.value().enabled && !settings.hasShownIPProtectionPrompt) {
            settings.hasShownIPProtectionPrompt = true
            view.post { HomeFragmentExternalSyntheticLambda29(this, 0)() }
        }
        childFragmentManager.setFragmentResultListener(IPProtectionBottomSheetFragment.RESULT_PROXY_UNAVAILABLE, viewLifecycleOwner) { _, _ ->
            HomeFragmentExternalSyntheticLambda21(this, 0)()
        }
        if (arguments?.let { HomeFragmentArgs.fromBundle(it).startVoiceSearch } == true) {
            val feature = VoiceSearchFeature(voiceSearchLauncher) { heard ->
                requireComponents.useCases.fenixBrowserUseCases.loadUrlOrSearch(heard, newTab = true)
                requireComponents.core.store.state.selectedTabId?.let(clickHandler::openTab)
            }
            voiceSearchFeature = ViewBoundFeatureWrapper<VoiceSearchFeature>().apply { set(feature, viewLifecycleOwner, view) }
            // Asked once: the argument is spent, so coming back to the home doesn't listen again.
            requireArguments().putBoolean("startVoiceSearch", false)
            feature.startVoiceSearch()
        }
        // Opened for the address bar (the bars' Search), the home opens the search screen once.
        if (arguments?.let { HomeFragmentArgs.fromBundle(it).focusOnAddressBar } == true) {
            requireArguments().putBoolean("focusOnAddressBar", false)
            view.post { clickHandler.onSearch() }
        }
        requireComponents.core.tabCollectionStorage.getCollections()
            .observe(viewLifecycleOwner, HomeFragmentExternalSyntheticLambda31(this))
    }

    /** The tab strip in the home's colours, edge to edge unless [store]'s address is being edited. */
    @Composable
    internal fun TabStrip(store: BrowserToolbarStore? = null) = HomeFragmentExternalSyntheticLambda26(store?.state, this, false)()

    override fun onDestroy() {
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(genieWatch)
        genieBackStack?.let(parentFragmentManager::removeOnBackStackChangedListener)
        super.onDestroy()
    }
}
