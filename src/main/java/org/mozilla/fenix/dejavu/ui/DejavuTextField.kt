/*
 * Provides a one-line outlined text field in the popup item shape, in two overloads. One holds a
 * plain String; the other holds a TextFieldValue so the caller also controls selection and
 * composition. Both pass the same settings through, so a change to one should be made to the other
 * to keep fields alike.
 */
package org.mozilla.fenix.dejavu.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/** A one-line text field with an optional [label], placeholder [hint] and fixed [suffix]. */
@Composable
fun DejavuTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    isError: Boolean = false,
    suffix: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Each optional text becomes a slot only when given. A null label, hint or suffix passes null,
    // and the field reserves no space for it.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label?.let { { Text(it) } },
        placeholder = hint?.let { { Text(it) } },
        suffix = suffix?.let { { Text(it) } },
        isError = isError,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        shape = DejavuPopup.ItemShape,
    )
}

/** [DejavuTextField] over a [TextFieldValue], for callers that set the selection. */
@Composable
fun DejavuTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    isError: Boolean = false,
    suffix: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Only the value type differs from the String overload. The caller owns the cursor and
    // selection, which stay as the given TextFieldValue sets them.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label?.let { { Text(it) } },
        placeholder = hint?.let { { Text(it) } },
        suffix = suffix?.let { { Text(it) } },
        isError = isError,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        shape = DejavuPopup.ItemShape,
    )
}
