/*
 * Holds three composable lambdas as static fields of one object, each created once on first use
 * and then reused by every caller. Two wrap separately declared lambda classes; the third renders
 * text inline.
 */
package org.mozilla.fenix.tabstray.ui.fab

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import mozilla.components.compose.base.theme.defaultTypography
import org.mozilla.fenix.R
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda27`

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$TabManagerFloatingToolbarKt` {
    @JvmField
    val `lambda$873320289` = composableLambdaInstance(
        873320289,
        false,
        `ComposableSingletons$TabManagerFloatingToolbarKt$$ExternalSyntheticLambda0`(),
    )

    @JvmField
    val `_lambda$_1557952562` = composableLambdaInstance(
        -1557952562,
        false,
        `SaversKt$$ExternalSyntheticLambda27`(1.toByte()),
    )

    /**
     * Unlike the two fields above, this lambda is written out in place instead of wrapping another
     * lambda class.
     */
    @JvmField
    val `lambda$127947373` = composableLambdaInstance(
        127947373,
        false,
        @Composable {
            // Shows the close-all-tabs dialog body, resolved from string resources at composition,
            // in the body2 style.
            Text(
                text = stringResource(R.string.tab_manager_close_all_tabs_dialog_body),
                style = defaultTypography.body2,
            )
        },
    )
}
