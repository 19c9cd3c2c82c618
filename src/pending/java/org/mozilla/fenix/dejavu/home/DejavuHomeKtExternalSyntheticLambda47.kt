package org.mozilla.fenix.dejavu.home

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource

public class DejavuHomeKtExternalSyntheticLambda47(
    @JvmField public val iconRes: Int,
    @JvmField public val contentDescription: String,
) : Function2<Composer, Int, Any> {

    override fun invoke(composer: Composer, changed: Int): Any {
        // When the low two bits equal 2, the inputs are unchanged and the body may be skipped. Bit
        // 0 forces the body to run.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val painter = painterResource(iconRes, composer, 0)
            Icon(painter, contentDescription, null, composer.consume(LocalColorScheme).onSurface, composer, 8, 4)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
