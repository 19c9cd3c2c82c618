/*
 * Click handler that calls onSelect with null instead of an id.
 */
package org.mozilla.fenix.dejavu.home

class HomeDialogsLambda33(
    val onSelect: (String?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onSelect(null)
    }
}
