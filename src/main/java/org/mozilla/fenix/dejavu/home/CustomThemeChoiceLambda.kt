/*
 * Builds a lazy-list item showing a custom theme choice, marked selected exactly when the color
 * list is non-null.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun CustomThemeChoiceLambda(
    list: List<Int>?,
    function: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    CustomThemeChoice(list, list != null, function)
}
