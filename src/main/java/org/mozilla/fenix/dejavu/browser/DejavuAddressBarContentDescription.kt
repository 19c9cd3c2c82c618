package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/**
 * Accessibility: the field reads as a button labelled with [title].
 * With [displayReal] set and a [url] that differs from the title, the
 * url is appended to the label.
 */
internal class DejavuAddressBarContentDescription(
    private val title: String,
    private val url: String,
    private val displayReal: Boolean,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        // The receiver must be a SemanticsPropertyReceiver, or the cast throws.
        val node = receiver as SemanticsPropertyReceiver
        // With title "Home", url "example.org" and displayReal set, the label is "Home.
        // example.org". If url equals the title, only "Home" is used.
        val label =
            if (displayReal && url != title) {
                "$title. $url"
            } else {
                title
            }
        node.contentDescription = label
        node.role = Role.Button
    }
}
