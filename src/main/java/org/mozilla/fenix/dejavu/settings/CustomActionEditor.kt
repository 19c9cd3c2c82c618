package org.mozilla.fenix.dejavu.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.actions.ActionVariable
import org.mozilla.fenix.dejavu.actions.CustomAction
import org.mozilla.fenix.dejavu.actions.HttpMethod
import org.mozilla.fenix.dejavu.ui.DejavuTextField

/**
 * The form of a custom action: name, method, address, headers and body, with the variables a
 * tap inserts into the field last focused. [action] is null for a new one; [onDelete] is given
 * only for an existing one.
 */
@Composable
internal fun CustomActionEditor(
    action: CustomAction?,
    onSave: (CustomAction) -> Unit,
    onDelete: (() -> Unit)?,
) {
    val nameState = remember { mutableStateOf(action?.name.orEmpty()) }
    val methodState = remember { mutableStateOf(action?.method ?: HttpMethod.GET) }
    val urlState = remember { mutableStateOf(TextFieldValue(action?.url.orEmpty())) }
    val bodyState = remember { mutableStateOf(TextFieldValue(action?.body.orEmpty())) }
    val headers = remember {
        mutableStateListOf<HeaderFields>().apply {
            action?.headers?.forEach { add(HeaderFields(TextFieldValue(it.name), TextFieldValue(it.value))) }
        }
    }
    val field = remember { mutableStateOf<EditorField>(EditorField.Url) }
    val selectedHeader = remember { mutableStateOf<Int?>(null) }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        DejavuTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.dejavu_name),
        )
        SectionLabel(R.string.dejavu_custom_action_method)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            HttpMethod.entries.forEach { method ->
                Chip(method.name, true, CustomActionEditorSetMethod(method, methodState), methodState.value == method)
            }
        }
        SectionLabel(R.string.dejavu_custom_action_url)
        DejavuTextField(
            value = urlState.value,
            onValueChange = CustomActionEditorFieldChange(urlState, 0),
            modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) field.value = EditorField.Url },
        )
        SectionLabel(R.string.dejavu_custom_action_headers)
        headers.forEachIndexed { index, fields ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                DejavuTextField(
                    value = fields.name,
                    onValueChange = CustomActionEditorHeaderNameChange(headers, index, fields),
                    modifier = Modifier.weight(1f).onFocusChanged(CustomActionEditorHeaderNameFocus(index, field)),
                    hint = stringResource(R.string.dejavu_name),
                )
                DejavuTextField(
                    value = fields.value,
                    onValueChange = CustomActionEditorHeaderValueChange(headers, index, fields),
                    modifier = Modifier.weight(1f).padding(start = 8.dp)
                        .onFocusChanged(CustomActionEditorHeaderValueFocus(index, field, selectedHeader)),
                    hint = stringResource(R.string.dejavu_custom_action_header_value),
                )
                IconButton(onClick = CustomActionEditorRemoveHeader(headers, index)) {
                    Icon(painterResource(R.drawable.mozac_ic_cross_24), stringResource(R.string.dejavu_delete))
                }
            }
        }
        TextButton(onClick = { headers.add(HeaderFields(TextFieldValue(), TextFieldValue())) }) {
            Text(stringResource(R.string.dejavu_custom_action_add_header))
        }
        if (methodState.value.hasBody) {
            SectionLabel(R.string.dejavu_custom_action_body)
            DejavuTextField(
                value = bodyState.value,
                onValueChange = CustomActionEditorFieldChange(bodyState, 0),
                modifier = Modifier.fillMaxWidth().onFocusChanged(CustomActionEditorBodyFocus(field)),
            )
        }
        SectionLabel(R.string.dejavu_custom_action_variables)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionVariable.entries.forEach { variable ->
                Chip(variable.token, true, { CustomActionEditorInsertToken(variable, headers, field, urlState, bodyState)() }, false)
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            onDelete?.let { TextButton(onClick = it) { Text(stringResource(R.string.dejavu_delete)) } }
            Button(
                onClick = CustomActionEditorSave(onSave, action, urlState.value.text, headers, nameState, methodState, bodyState),
                enabled = nameState.value.isNotBlank() && urlState.value.text.isNotBlank(),
            ) {
                Text(stringResource(R.string.dejavu_save))
            }
        }
    }
}

/** A choice chip of the editor. */
@Composable
internal fun Chip(text: String, enabled: Boolean, onClick: () -> Unit, selected: Boolean) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(text) }, enabled = enabled)
}

/** The heading of one part of the editor. */
@Composable
internal fun SectionLabel(@StringRes labelRes: Int) {
    Text(
        stringResource(labelRes),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier.padding(top = 8.dp),
    )
}

/** This value with [token] in place of its selection, the cursor after it. */
internal fun TextFieldValue.inserting(token: String): TextFieldValue {
    val start = selection.min
    return TextFieldValue(text.replaceRange(start, selection.max, token), TextRange(start + token.length))
}
