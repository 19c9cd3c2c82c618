package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

public class DejavuHomeKtExternalSyntheticLambda48(
    @JvmField public val iconRes: Int,
    @JvmField public val contentDescription: String,
    @JvmField public val onClick: () -> Unit,
    @JvmField public val modifier: Modifier,
    @JvmField public val changed: Int,
    defaults: Int,
) : Function2<Composer, Int, Any> {

    /**
     * Only the low 8 bits of defaults are kept.
     */
    @JvmField
    public val defaults: Byte = defaults.toByte()

    override fun invoke(composer: Composer, force: Int): Any {
        // The caller's changed bits are kept and the force bit is added: 6 becomes 7, and 7 stays
        // 7.
        val flags = updateChangedFlags(changed or 1)
        BarIconButton(iconRes, contentDescription, onClick, modifier, composer, flags, defaults)
        return Unit
    }
}
