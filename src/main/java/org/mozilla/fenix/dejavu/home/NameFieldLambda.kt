/*
 * Builds a column-scoped slot holding a full-width text field that is bound both ways to a string
 * state and labelled from a string resource.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.dejavu.ui.DejavuTextField

/**
 * Each edit writes the new text into the state, and the field reads it back as its value when it
 * recomposes.
 */
internal fun NameFieldLambda(
    labelRes: Int,
    state: MutableState<String>,
): @Composable ColumnScope.() -> Unit = {
    DejavuTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = stringResource(labelRes),
        modifier = Modifier.fillMaxWidth(),
    )
}
