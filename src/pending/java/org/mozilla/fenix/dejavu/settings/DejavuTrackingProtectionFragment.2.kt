package org.mozilla.fenix.dejavu.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.theme.AcornTheme
import mozilla.components.ui.icons.R as IconsR
import org.mozilla.fenix.R
import org.mozilla.fenix.compose.list.SwitchListItem
import org.mozilla.fenix.compose.list.TextListItem
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialog
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.ui.DejavuDropdownMenu
import org.mozilla.fenix.dejavu.ui.DejavuMenuItem
import org.mozilla.fenix.dejavu.ui.DejavuTextField
import org.mozilla.fenix.settings.doh.DohUrlValidator
import org.mozilla.fenix.settings.doh.UrlValidationException

@Composable
fun Section(title: String, rows: List<ProtectionRow>) {
    SettingsHeader(title)
    rows.forEachIndexed { index, row ->
        val m = settingsCard(index, rows.size)
        when (row) {
            is ProtectionRow.Switch -> SwitchListItem(
                label = row.label,
                maxLabelLines = 3,
                description = row.description,
                maxDescriptionLines = Int.MAX_VALUE,
                checked = row.on,
                enabled = row.enabled,
                showSwitchAfter = true,
                onCheckedChange = row.onChange,
                modifier = m,
            )

            is ProtectionRow.Choice -> ChoiceItem(row, m)

            is ProtectionRow.Link -> TextListItem(
                label = row.label,
                maxLabelLines = 3,
                description = row.description,
                maxDescriptionLines = Int.MAX_VALUE,
                enabled = row.enabled,
                onClick = row.onClick,
                modifier = m,
            )
        }
    }
}

@Composable
fun ChoiceItem(choice: ProtectionRow.Choice, modifier: Modifier) {
    // Open or closed state belongs to this item alone. Each row's menu opens and closes
    // independently.
    var expanded by remember { mutableStateOf(false) }
    val space = AcornTheme.layout.space
    
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { expanded = true }
            .padding(horizontal = space.dynamic200, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label column whatever width remains after the spacer and the value.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(
                text = choice.label,
                style = AcornTheme.typography.subtitle1,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 3,
            )
            Text(text = choice.description, style = AcornTheme.typography.body2, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Spacer(Modifier.width(12.dp))
        Box {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = choice.value,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                    textAlign = TextAlign.End,
                    modifier = Modifier.widthIn(max = 136.dp),
                )
                Icon(
                    painter = painterResource(IconsR.drawable.mozac_ic_chevron_down_20),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }

            // Declared inside the Box with the value, so the menu is anchored there rather than to
            // the whole row.
            DejavuDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                choice.options.forEach { opt ->
                    DejavuMenuItem(
                        text = opt.text,
                        leadingIcon = {
                            // Hidden rather than removed so unselected options stay aligned.
                            Icon(
                                painter = painterResource(IconsR.drawable.mozac_ic_checkmark_24),
                                contentDescription = null,
                                modifier = Modifier.alpha(if (opt.selected) 1f else 0f),
                            )
                        },
                        onClick = {
                            opt.onSelect()
                            expanded = false
                        },
                    )
                }
            }
        }
    }
}

@Composable
fun CustomDnsDialog(
    initialUrl: String,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
) {
    // An empty initial URL is prefilled with the scheme, so the user only types the host and path.
    // The Add button is enabled from the start because the prefill is not blank.
    var url by remember { mutableStateOf(initialUrl.ifEmpty { "https://" }) }
    // Holds a string resource id. It is null while no validation error is shown.
    var errorRes by remember { mutableStateOf<Int?>(null) }
    DejavuDialog(
        title = stringResource(R.string.preference_doh_provider_custom_dialog_title),
        onDismissRequest = onDismiss,
        buttons = {
            DejavuDialogButton(
                label = stringResource(R.string.preference_doh_provider_custom_dialog_cancel),
                onClick = onDismiss,
            )
            DejavuDialogButton(
                label = stringResource(R.string.preference_doh_provider_custom_dialog_add),
                onClick = {
                    try {
                        // The URL is trimmed before validation. onSubmit gets the string that
                        // DohUrlValidator returns, not the raw field text. On either caught
                        // failure onSubmit is not called, and the dialog stays open showing the
                        // matching message.
                        onSubmit(DohUrlValidator.validate(url.trim()))
                    } catch (e: UrlValidationException.NonHttpsUrlException) {
                        errorRes = R.string.preference_doh_provider_custom_dialog_error_https
                    } catch (e: UrlValidationException.InvalidUrlException) {
                        errorRes = R.string.preference_doh_provider_custom_dialog_error_invalid
                    }
                },
                enabled = url.isNotBlank(),
                style = DejavuButtonStyle.Primary,
            )
        },
    ) {
        DejavuTextField(
            modifier = Modifier.fillMaxWidth(),
            value = url,
            onValueChange = {
                url = it
                errorRes = null
            },
            label = stringResource(R.string.preference_doh_provider_custom_dialog_textfield),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
        // The error text is composed only after a failed submit and disappears again on the next
        // edit.
        errorRes?.let { ResId ->
            Text(
                text = stringResource(ResId),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}
