/*
 * Wraps the Dejavu home screen in FirefoxTheme and passes every argument through unchanged.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.compose.ui.platform.ComposeView
import org.mozilla.fenix.home.HomeFragmentClickHandler
import org.mozilla.fenix.home.HomeFragmentHomepageInitializer
import org.mozilla.fenix.theme.FirefoxTheme

@Composable
fun DejavuHomeScreenTheme(
    composeView: ComposeView,
    navController: NavController,
    homepageInitializer: HomeFragmentHomepageInitializer,
    homeClickHandler: HomeFragmentClickHandler,
    searchOverlayContent: @Composable () -> Unit,
) {
    FirefoxTheme {
        // The content is composed inside the theme, and each parameter is forwarded by name.
        DejavuHomeScreenContent(
            composeView = composeView,
            navController = navController,
            homepageInitializer = homepageInitializer,
            homeClickHandler = homeClickHandler,
            searchOverlayContent = searchOverlayContent,
        )
    }
}
