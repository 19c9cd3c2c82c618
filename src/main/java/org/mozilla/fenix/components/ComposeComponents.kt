/*
 * Gives composables the app's Components, looked up through the current composition's Context.
 */
package org.mozilla.fenix.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import org.mozilla.fenix.ext.components as contextComponents

/** The app's components, for composables. */
val components: Components
    @Composable get() = LocalContext.current.contextComponents
