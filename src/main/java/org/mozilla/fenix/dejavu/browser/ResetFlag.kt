/*
 * IOException handler that ignores the exception and sets the shared boolean ref to false.
 */
package org.mozilla.fenix.dejavu.browser

import java.io.IOException
import kotlin.jvm.internal.Ref

private class ResetFlag(private val ref: Ref.BooleanRef) : (IOException) -> Unit {
    override fun invoke(e: IOException) {
        ref.element = false
    }
}
