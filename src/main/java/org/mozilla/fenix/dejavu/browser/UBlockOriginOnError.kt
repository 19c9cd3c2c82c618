/*
 * Wraps a no-argument callback as an error handler that ignores the throwable.
 */
package org.mozilla.fenix.dejavu.browser

internal class UBlockOriginOnError(
    private val lambda: () -> Unit
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        lambda.invoke()
    }
}
