/*
 * Holds four composable lambdas as static fields of one object, each built once on first use and
 * shared afterwards. Three wrap separately declared lambda classes, and one renders the
 * inactive-tabs onboarding text.
 */
package org.mozilla.fenix.tabstray.ui.inactivetabs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda51`
import mozilla.components.compose.base.theme.defaultTypography
import mozilla.components.ui.colors.NovaColors
import org.mozilla.fenix.R
import org.mozilla.fenix.compose.list.`ComposableSingletons$ListItemKt$$ExternalSyntheticLambda3`

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$InactiveTabsKt` {
    /**
     * The key -1571718191 matches the field name, with its minus sign written as an underscore.
     */
    @JvmField
    val `_lambda$_1571718191` = composableLambdaInstance(
        -1571718191,
        false,
        `ComposableSingletons$ListItemKt$$ExternalSyntheticLambda3`(1.toByte()),
    )

    @JvmField
    val `lambda$2042636828` = composableLambdaInstance(
        2042636828,
        false,
        `SaversKt$$ExternalSyntheticLambda51`(1.toByte()),
    )

    @JvmField
    val `_lambda$_875532213` = composableLambdaInstance(
        -875532213,
        false,
        `ComposableSingletons$InactiveTabsKt$$ExternalSyntheticLambda3`(),
    )

    /**
     * Only this lambda is written out here; the other three wrap lambda objects.
     */
    @JvmField
    val `_lambda$_898941041` = composableLambdaInstance(
        -898941041,
        false,
        @Composable {
            // Shows the inactive-tabs onboarding message in body2, with its color fixed to
            // NovaColors.White rather than taken from the surrounding content color.
            Text(
                text = stringResource(R.string.tab_tray_inactive_onboarding_message),
                color = NovaColors.White,
                style = defaultTypography.body2,
            )
        },
    )
}
