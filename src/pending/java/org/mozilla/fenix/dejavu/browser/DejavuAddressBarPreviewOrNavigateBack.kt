/*
 * Two composable adapters. One calls DejavuAddressBarPreview for a captured tab in the raw form
 * that takes a Composer and a changed-flags integer as plain parameters. The other draws the
 * autofill settings back button, which dispatches NavigateBack to the settings store on click. The
 * button carries the localized description and the icon's description is null, so the label comes
 * only from the button.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.compose.base.button.IconButton
import org.mozilla.fenix.R
import org.mozilla.fenix.settings.autofill.ui.AutofillSettingsAction
import org.mozilla.fenix.settings.autofill.ui.AutofillSettingsStore
import mozilla.components.ui.icons.R as iconsR

/** Recomposes [DejavuAddressBarPreview] for [tab]. */
internal class DejavuAddressBarPreviewOrNavigateBack(
    private val tab: TabSessionState,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The captured tab and the caller's composer are passed straight through.
        DejavuAddressBarPreview(tab, composer, updateChangedFlags(9))
    }
}

/** Back button of the autofill settings screen. */
internal class DejavuAddressBarAutofillBackButton(
    private val store: AutofillSettingsStore,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = { store.dispatch(AutofillSettingsAction.NavigateBack) },
            contentDescription = stringResource(R.string.autofill_settings_navigate_back_button_content_description),
        ) {
            Icon(
                painter = painterResource(iconsR.drawable.mozac_ic_back_24),
                contentDescription = null,
            )
        }
    }
}
