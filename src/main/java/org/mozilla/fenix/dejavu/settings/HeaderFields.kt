/*
 * Pairs the editable text of one header's name and its value.
 */
package org.mozilla.fenix.dejavu.settings

import androidx.compose.ui.text.input.TextFieldValue

internal data class HeaderFields(
    val name: TextFieldValue,
    val value: TextFieldValue,
)
