/*
 * Applies a value to a composer with the given setter lambda, then reconciles a second composer
 * with the other lambda, always in that order.
 */
package mozilla.components.compose.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.node.ComposeUiNode$Companion$$ExternalSyntheticLambda4;
import androidx.compose.ui.node.ComposeUiNode$Companion$$ExternalSyntheticLambda5;

public final class BannerKt$$ExternalSyntheticOutline0 {
    public static void m(int i, Composer composer, ComposeUiNode$Companion$$ExternalSyntheticLambda4 composeUiNode$Companion$$ExternalSyntheticLambda4, Composer updater, ComposeUiNode$Companion$$ExternalSyntheticLambda5 composeUiNode$Companion$$ExternalSyntheticLambda5) {
        Updater.set_impl(composer, i, composeUiNode$Companion$$ExternalSyntheticLambda4);
        // Unlike set_impl, this call takes no value argument, so i only reaches the setter.
        Updater.reconcile_impl(updater, composeUiNode$Companion$$ExternalSyntheticLambda5);
    }
}
