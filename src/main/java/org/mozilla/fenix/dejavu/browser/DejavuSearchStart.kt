/*
 * Global mutable startedAt Long, initially zero, exposed as a Java field.
 */
package org.mozilla.fenix.dejavu.browser

public object DejavuSearchStart {
    @JvmField
    public var startedAt: Long = 0L
}
