// Stand-in for the components library's compose modifier helpers: a modifier added only when asked.
package mozilla.components.compose.base.modifier

import androidx.compose.ui.Modifier

/** This modifier followed by [modifier] when [predicate] holds, else this modifier alone. */
fun Modifier.thenConditional(modifier: Modifier, predicate: () -> Boolean): Modifier =
    if (predicate()) then(modifier) else this
