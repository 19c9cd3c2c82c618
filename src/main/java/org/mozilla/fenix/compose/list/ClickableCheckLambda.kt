/*
 * Reports whether an item is clickable. It is true only when canonicalPath or hasContent is
 * non-null and protocolSpecLiteral is true, so two null listeners always give false.
 */
package org.mozilla.fenix.compose.list

/**
 * Tells whether the item is enabled and has at least one click listener.
 */
class ClickableCheckLambda(
    val canonicalPath: (() -> Unit)?,
    val hasContent: (() -> Unit)?,
    val protocolSpecLiteral: Boolean,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return ((canonicalPath != null) || (hasContent != null)) && protocolSpecLiteral
    }
}
