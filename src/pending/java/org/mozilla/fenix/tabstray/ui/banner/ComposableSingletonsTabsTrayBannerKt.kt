/*
 * Holds six composable lambda instances as static fields of a single object, so each is created
 * once when the object is first used and is then shared by every caller. Each pairs an integer key
 * with a lambda object and is created with false as its tracking flag.
 */
package org.mozilla.fenix.tabstray.ui.banner

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.`SemanticsPropertiesAndroid$$ExternalSyntheticLambda1`
import androidx.compose.ui.semantics.`SemanticsProperties$$ExternalSyntheticLambda8`
import androidx.compose.ui.semantics.`SemanticsProperties$$ExternalSyntheticLambda9`
import androidx.compose.ui.semantics.`SemanticsPropertyKey$$ExternalSyntheticLambda0`
import androidx.navigation.compose.`DefaultNavTransitions$$ExternalSyntheticLambda3`

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$TabsTrayBannerKt` {
    /**
     * JvmField exposes the lambda as a plain static field, read without a getter; its key matches
     * the number in its name.
     */
    @JvmField
    val `lambda$1161438364` = composableLambdaInstance(
        1161438364,
        false,
        `ComposableSingletons$TabsTrayBannerKt$$ExternalSyntheticLambda4`(),
    )

    /**
     * A negative key is written in the field name with underscores for the minus sign, so
     * -454026031 becomes _lambda$_454026031.
     */
    @JvmField
    val `_lambda$_454026031` = composableLambdaInstance(
        -454026031,
        false,
        `SemanticsPropertiesAndroid$$ExternalSyntheticLambda1`(1.toByte()),
    )

    @JvmField
    val `_lambda$_1722583888` = composableLambdaInstance(
        -1722583888,
        false,
        `SemanticsProperties$$ExternalSyntheticLambda8`(1.toByte()),
    )

    @JvmField
    val `lambda$61915268` = composableLambdaInstance(
        61915268,
        false,
        `SemanticsProperties$$ExternalSyntheticLambda9`(3.toByte()),
    )

    @JvmField
    val `_lambda$_1991044228` = composableLambdaInstance(
        -1991044228,
        false,
        `DefaultNavTransitions$$ExternalSyntheticLambda3`(2.toByte()),
    )

    @JvmField
    val `lambda$1529256389` = composableLambdaInstance(
        1529256389,
        false,
        `SemanticsPropertyKey$$ExternalSyntheticLambda0`(1.toByte()),
    )
}
