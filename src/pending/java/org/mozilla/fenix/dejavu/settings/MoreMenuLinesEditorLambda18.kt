package org.mozilla.fenix.dejavu.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuMenuItem

class MoreMenuLinesEditorLambda18(
    private val line: Int,
    private val index: Int,
    private val dragState: MutableState<Any?>,
    private val targetState: MutableState<Any?>,
    private val settings: DejavuSettings,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val intValue = p3 as Int
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
            val text = stringResource(R.string.dejavu_more_menu_remove, composer)
            val settings = this.settings
            // The remove callback is rebuilt only when settings, line or index change. Drag and
            // target states are captured without being checked.
            val changed = composer.changedInstance(settings) or composer.changed(this.line) or
                    composer.changed(this.index)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, as on the first composition.
            if (changed || remembered === Composer.Empty) {
                val onRemove = MoreMenuLinesEditorLambda36(this.line, this.index, this.dragState,
                        this.targetState, settings)
                composer.updateRememberedValue(onRemove)
                remembered = onRemove
            }
            @Suppress("UNCHECKED_CAST")
            DejavuMenuItem(0, 12, composer, text, remembered as Function0<Unit>, null, false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

}
