/*
 * Draws the homepage tab strip with colors chosen from the wallpaper, the browsing mode and the
 * toolbar editing state. On each composition it reads the mode from the HomeActivity and the
 * settings from the fragment's components. It then picks either the edge-to-edge color resources
 * or the theme gradient and surface colors, and passes those colors and four remembered tab
 * callbacks to TabStrip.
 */
package org.mozilla.fenix.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import mozilla.components.compose.base.theme.localAcornGradients
import mozilla.components.compose.browser.toolbar.store.BrowserToolbarState
import org.mozilla.fenix.HomeActivity
import org.mozilla.fenix.R
import org.mozilla.fenix.browser.browsingmode.DefaultBrowsingModeManager
import org.mozilla.fenix.browser.tabstrip.TabStripColors
import org.mozilla.fenix.browser.tabstrip.TabStrip
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.utils.Settings

class HomeFragmentExternalSyntheticLambda26(
    private val toolbarState: BrowserToolbarState?,
    private val homeFragment: HomeFragment,
    private val isSelectDisabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // Throws ClassCastException if the hosting activity is not a HomeActivity or its manager
        // is not a DefaultBrowsingModeManager.
        val browsingModeManager = (homeFragment.requireActivity() as HomeActivity).browsingModeManager
        val settings = homeFragment.requireComponents.settings
        val isPrivate = (browsingModeManager as DefaultBrowsingModeManager).mode.isPrivate
        // Both the feature flag and the wallpaper named edge-to-edge are required.
        val isEdgeToEdge = Settings.enableHomepageEdgeToEdgeBackgroundFeature &&
            settings.currentWallpaperName == "edge-to-edge"
        // This is null when there is no toolbar state. Otherwise it is true only in edit mode with
        // a non-empty query, so edit mode with an empty query gives false and still allows
        // edge-to-edge colors.
        val isEditingQuery = toolbarState?.let { it.isEditMode() && it.editState.query.current.length > 0 }
        // Edge-to-edge colors only apply with a toolbar state that is not editing a query.
        val colors = if (isEdgeToEdge && !isPrivate && isEditingQuery == false) {
            TabStripColors(
                SolidColor(colorResource(R.color.homepage_tab_edge_to_edge_toolbar_background)),
                TabStripColors.TabColors(
                    colorResource(R.color.homepage_tab_edge_to_edge_tab_strip_item_background_active),
                    colorResource(R.color.homepage_tab_edge_to_edge_tab_strip_item_background_inactive),
                ),
            )
        } else {
            TabStripColors(
                localAcornGradients.current.accentSubtle.brush,
                TabStripColors.TabColors(MaterialTheme.colorScheme.surface, Color.Transparent),
            )
        }
        // These callbacks are keyed on the fragment, so they are rebuilt only when a different
        // fragment instance arrives. TabStrip therefore gets the same lambdas across
        // recompositions.
        val onAddTabClick = remember(homeFragment) { HomeFragmentExternalSyntheticLambda34(homeFragment, 0) }
        val onCloseTabClick = remember(homeFragment) { HomeFragmentExternalSyntheticLambda35(homeFragment, 0) }
        // This callback captures nothing, so it is remembered without a key.
        val onLastTabClose = remember { HomeFragmentExternalSyntheticLambda36() }
        val onSelectedTabClick = remember(homeFragment) { HomeFragmentExternalSyntheticLambda37(homeFragment, 0) }
        // It is recomposed with the colors chosen above.
        TabStrip(
            isSelectDisabled,
            colors,
            onAddTabClick = onAddTabClick,
            onCloseTabClick = onCloseTabClick,
            onLastTabClose = onLastTabClose,
            onSelectedTabClick = onSelectedTabClick,
        )
    }
}
