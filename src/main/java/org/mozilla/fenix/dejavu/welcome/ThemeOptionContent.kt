/*
 * Private composable that passes every argument unchanged to ThemeOption and adds no behaviour of
 * its own.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun ThemeOptionContent(
    choice: ThemeChoice,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) = ThemeOption(choice, selected, modifier, onClick)
