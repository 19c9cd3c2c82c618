package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import mozilla.components.feature.summarize.settings.SettingsAppBar

class MoreMenuLinesEditorLambda10(private val arg: Any, unused: Int, private val classId: Byte) :
        Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // In both branches p1 must be the Composer, and p2 is ignored.
        when (this.classId) {
            0.toByte() -> {
                LineCaption(this.arg as String, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                SettingsAppBar(updateChangedFlags(1), p1 as Composer, this.arg as Function0<Unit>)
                return Unit
            }
        }
    }

}
