package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.MutableState
import com.google.android.material.textfield.TextInputEditText
import mozilla.components.support.ktx.android.view.hideKeyboard

/** Either sets the given flag, or hides the keyboard and clears the field's focus. */
private class ShowHeaderOrHideKeyboard(
    private val target: Any,
    private val kind: Byte,
) : () -> Unit {

    override fun invoke() {

        // Kind 0 needs a MutableState<Boolean>. Any other kind needs a TextInputEditText, or the
        // cast throws.
        when (kind.toInt()) {

            0 -> (target as MutableState<Boolean>).value = true

            else -> ((target as TextInputEditText)).apply {
                // The keyboard is hidden first, then focus is cleared.
                hideKeyboard()
                clearFocus()
            }
        }
    }
}
