package org.mozilla.fenix.nimbus

/**
 * Invokes the wrapped action and discards its result.
 */
class PdfViewerInvokeAction(
    val action: () -> Any?
) : (() -> Unit) {
    /**
     * Any exception thrown by the action propagates to the caller.
     */
    override fun invoke() {
        action.invoke()
    }
}
