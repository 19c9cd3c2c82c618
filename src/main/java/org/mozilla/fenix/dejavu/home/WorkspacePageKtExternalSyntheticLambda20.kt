/*
 * Sets a semantics node's content description to the captured string, for use as a semantics block
 * on a modifier.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Sets the captured text as content description. */
public class WorkspacePageKtExternalSyntheticLambda20(private val description: String) : @JvmSuppressWildcards Function1<@JvmSuppressWildcards SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = description
    }
}
