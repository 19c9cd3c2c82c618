/*
 * Holds a ChoiceCard's selection state, click handler, modifier and slot content, and renders that
 * card when invoked inside a composition.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ChoiceCardLambda(private val selected: Boolean, private val onClick: () -> Unit, private val modifier: Modifier, private val content: @Composable() () -> Unit) {
    @Composable
    operator fun invoke() {
        ChoiceCard(selected, onClick, modifier) { content() }
    }
}
