/*
 * When invoked inside composition, draws SearchPage with no arguments.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

class SearchPageLambda {
    @Composable
    operator fun invoke() {
        SearchPage()
    }

}
