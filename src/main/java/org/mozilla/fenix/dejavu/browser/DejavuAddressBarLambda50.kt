/*
 * Records each new text layout in slot 0 of the captured array and overwrites the previous one;
 * DejavuAddressBarLambda49 reads its layout from that slot.
 */
package org.mozilla.fenix.dejavu.browser

import androidx.compose.ui.text.TextLayoutResult

internal class DejavuAddressBarLambda50(
    private val results: Array<TextLayoutResult?>
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        results[0] = result
    }
}
