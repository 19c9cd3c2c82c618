/*
 * A semantics block that sets one captured string as the accessibility content description of the
 * node it is attached to.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ContentDescriptionLambda(private val description: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}
