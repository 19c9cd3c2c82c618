/*
 * When invoked inside composition, draws ThemePage with no arguments.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

class ThemePageLambda {
    @Composable
    operator fun invoke() {
        ThemePage()
    }

}
