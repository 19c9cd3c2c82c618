/*
 * Renders one welcome page, chosen by position among the page enum's entries, inside a
 * top-centered column that is capped in width and scrolls vertically. Given an animation scope and
 * a page index, it provides a popup theme derived from the look's wallpaper and hands the page,
 * the look and the sign-in callback to WelcomePageContent.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.enums.EnumEntries
import org.mozilla.fenix.dejavu.ui.LocalPopupTheme
import org.mozilla.fenix.dejavu.ui.popupThemeOf

internal class WelcomeLookContent(private val look: WelcomeLook?, private val entries: EnumEntries<WelcomePage>, private val onSignIn: () -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, index: Int) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            // The column is at most 560dp wide and fills the full width on narrower screens;
            // padding comes after verticalScroll, so it scrolls along with the page.
            Column(modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth(1f).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                CompositionLocalProvider(LocalPopupTheme provides popupThemeOf(this@WelcomeLookContent.look?.wallpaper)) {
                    // The index must lie in 0 until entries.size; any other value throws.
                    val page: WelcomePage = this@WelcomeLookContent.entries[index]
                    WelcomePageContent(page = page, look = this@WelcomeLookContent.look, onSignIn = this@WelcomeLookContent.onSignIn)
                }
            }
        }
    }
}
