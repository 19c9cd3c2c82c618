/*
 * Draws the app link prompt's confirm label, read from the app links feature strings, with
 * DejavuFittedText in the default button style.
 */
package org.mozilla.fenix.browser.applinks

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import mozilla.components.compose.base.theme.defaultTypography
import mozilla.components.feature.app.links.R
import org.mozilla.fenix.dejavu.ui.DejavuFittedText

/**
 * Label of the confirm action in the app link prompt.
 */
@Composable
internal fun AppLinksConfirmText() {
    // stringResource reads the label from the current resources during composition, so the text
    // follows the active locale.
    DejavuFittedText(
        text = stringResource(R.string.mozac_feature_applinks_confirm_dialog_confirm_2),
        style = defaultTypography.button,
    )
}
