package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes SearchPage, always passing changed flags of 1 whatever i is.
 */
class SearchPageLambda : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        SearchPage(updateChangedFlags(1), composer)
    }

}
