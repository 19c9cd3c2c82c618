/*
 * Returns a value chosen by classId: 0 builds a MoreMenuLinesEditorContextDisposable from the
 * captured Context, any other value runs the captured function and returns Unit.
 */
package org.mozilla.fenix.dejavu.settings

import android.content.Context

class MoreMenuLinesEditorLambda0(private val arg: Any, private val classId: Byte) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        // p1 is ignored in both branches, and arg must match the branch's cast.
        when (this.classId) {
            0.toByte() -> {
                val context = this.arg as Context
                return MoreMenuLinesEditorContextDisposable(context)
            }
            else -> {
                val function = this.arg as Function0<*>
                function.invoke()
                return Unit
            }
        }
    }

}
