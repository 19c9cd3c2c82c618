/*
 * Function type over Long whose invoke discards its value, doing nothing.
 */
package org.mozilla.fenix.dejavu.home

private class DejavuHomeEndDragLambda : (Long) -> Unit {
    override fun invoke(value: Long) {}
}
