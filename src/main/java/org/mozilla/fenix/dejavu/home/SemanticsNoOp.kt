package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block that sets no properties. */
internal class SemanticsNoOp : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Returns Unit without touching the receiver, so existing semantics stay as they are.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
