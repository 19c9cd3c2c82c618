package org.mozilla.fenix.components

import android.view.View

/** The email mask prompt, shown in the view that [viewProvider] gives. */
class FenixEmailMaskPrompt(
    val viewProvider: () -> View,
)
