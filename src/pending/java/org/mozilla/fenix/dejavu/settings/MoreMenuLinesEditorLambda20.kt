package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class MoreMenuLinesEditorLambda20(private val enabled: Boolean, private val modifier: Modifier, unused: Int) :
        Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Redraws FieldBlock with the captured arguments. p2 is ignored.
        FieldBlock(this.enabled, this.modifier, p1 as Composer, updateChangedFlags(1))
        return Unit
    }

}
