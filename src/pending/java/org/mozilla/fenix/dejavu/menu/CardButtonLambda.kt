package org.mozilla.fenix.dejavu.menu

import androidx.compose.runtime.Composer
import kotlin.Unit

internal class CardButtonLambda(
    private val icon: Int,
    changed: Int,
    private val label: String,
    private val onClick: Function0<Unit>,
) : Function2<Composer?, Int, Unit> {
    /**
     * Draws CardButton from the captured icon, label and click handler.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        CardButton(icon, label, onClick)
    }
}
