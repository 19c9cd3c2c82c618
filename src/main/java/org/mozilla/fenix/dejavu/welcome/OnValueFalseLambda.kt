/*
 * Callback that reports false to a Boolean value-change handler when run.
 */
package org.mozilla.fenix.dejavu.welcome

internal class OnValueFalseLambda(private val onValueChange: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onValueChange(false)
    }
}
