/*
 * Draws an optional icon inside a list item row. With no click handler it draws a plain Icon, and
 * with one it draws a 24 dp IconButton. The composer decides through shouldExecute whether the
 * body runs; otherwise skipToGroupEnd keeps the previous output. Each branch sits in its own
 * replace group. The button's semantics lambda is stored in the composition slot so it is built
 * only once.
 */
package org.mozilla.fenix.compose.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.button.IconButtonKt
import org.mozilla.fenix.dejavu.welcome.WelcomeLambda

/**
 * Row content that shows [icon] either as a plain icon or, when [onIconClick] is set, as an icon button.
 */
class IconRowLambda(
    val icon: Painter?,
    val onIconClick: (() -> Unit)?,
    val contentDescription: String?,
    val iconTint: Color,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The body runs unless the flags allow skipping. With changed = 16, (16 and 0x11) is 16,
        // so the second argument is false; with changed = 0 it is true.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // A null icon draws nothing and leaves the row empty.
            val painter = icon ?: return
            val function = onIconClick
            if (function == null) {
                composer.startReplaceGroup(-2110043664)
                IconKt.Icon_ww6aTOc(8, 4, iconTint, composer, null, painter, contentDescription)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2109863182)
                val modifier = Modifier.size(24.dp)
                // On first composition the slot holds Composer.Empty, so the lambda is created
                // then and reused afterwards. This means the modifier receives the same instance
                // on every run.
                var semantics = composer.rememberedValue()
                if (semantics === Composer.Empty) {
                    semantics = WelcomeLambda(1.toByte())
                    composer.updateRememberedValue(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                IconButtonKt.IconButton(
                    function,
                    null,
                    modifier.clearAndSetSemantics(semantics as SemanticsPropertyReceiver.() -> Unit),
                    null,
                    null,
                    false,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(
                        -148555505,
                        IconButtonContentLambda(painter, iconTint),
                        composer,
                    ),
                    composer,
                    12582960,
                    120,
                )
                // This end must pair with the start of the same branch, or the group structure
                // breaks.
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
