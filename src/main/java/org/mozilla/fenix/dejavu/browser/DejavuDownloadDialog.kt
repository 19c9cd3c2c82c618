package org.mozilla.fenix.dejavu.browser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.io.File

import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.ui.DejavuButtonStyle
import org.mozilla.fenix.dejavu.ui.DejavuDialogButton
import org.mozilla.fenix.dejavu.ui.DejavuDialogCard
import org.mozilla.fenix.dejavu.ui.DejavuPopup
import org.mozilla.fenix.dejavu.ui.DejavuTextField
import org.mozilla.fenix.dejavu.ui.LocalPopupTheme

// Dejavu: the file-download dialog (editable file name field + download folder
// row) painted in the shared DejavuDialogCard shell.
//
// Only the base name is editable; the extension is shown as a fixed suffix and
// appended again whenever the name is reported to the caller.
@Composable
fun DejavuDownloadDialog(
    title: String,
    filePath: String,
    folderPath: String,
    onNameChange: (String) -> Unit,
    onFolderClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Computed once, so a later change to filePath does not re-split it. Only the last dot splits,
    // e.g. "a/report.tar.gz" gives "report.tar" and "gz". A name with no dot gives an empty
    // extension and no suffix.
    val (nameWithoutExtension, extension) = remember {
        val file = File(filePath)
        file.nameWithoutExtension to file.extension
    }

    // Base name (without the displayed extension) — the editable part.
    var baseName by remember {
        // Starts with the whole base name selected, so typing replaces it.
        mutableStateOf(TextFieldValue(nameWithoutExtension, TextRange(0, nameWithoutExtension.length)))
    }

    // Select the whole base name whenever the field gains focus.
    var baseNameFocused by remember { mutableStateOf(false) }

    // Keyed on the focus flag, so this runs on every focus change but only acts on a gain.
    LaunchedEffect(baseNameFocused) {
        if (baseNameFocused) {
            // The text is already the base name, so all of it is selected, dots included:
            // "my.file" selects all 7 characters.
            val name = baseName.text
            baseName = baseName.copy(selection = TextRange(0, name.length))
        }
    }

    // Derived validation: the full name must be non-empty, contain no '/' or NUL,
    // and have a non-blank base name.
    val typedText = baseName.text
    // Only '/' shows the error text. The other rejected names below just disable the Download
    // button.
    val nameError = typedText.contains("/")
    val base = typedText.trim()
    // Validation uses the trimmed text, while onNameChange sends the untrimmed text. So "  a "
    // with "pdf" validates as "a.pdf".
    val fullName = if (extension.isNullOrEmpty()) base else "$base.$extension"
    val formIsValid = when {
        fullName.isEmpty() -> false
        fullName.contains('/') -> false
        fullName.contains('\u0000') -> false
        // All-space input trims to "" and gives ".pdf", whose base name is empty, so it is
        // rejected.
        File(fullName).nameWithoutExtension.isBlank() -> false
        else -> true
    }

    CompositionLocalProvider(LocalPopupTheme provides shownPopupTheme()) {
        DejavuDialogCard(
            title = title,
            sections = {
                DejavuTextField(
                    value = baseName,
                    onValueChange = {
                        baseName = it
                        // Re-emit the full "name.ext" to the caller.
                        onNameChange(if (extension.isNullOrEmpty()) it.text else "${it.text}.$extension")
                    },
                    label = stringResource(R.string.download_rename_dialog_label),
                    isError = nameError,
                    suffix = if (extension.isNullOrEmpty()) null else ".$extension",
                    modifier = Modifier.fillMaxWidth().onFocusChanged { baseNameFocused = it.isFocused },
                )
                if (nameError) {
                    Text(
                        text = stringResource(R.string.download_rename_error_invalid_name_error),
                        modifier = Modifier.padding(start = 16.dp, top = 6.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                FolderRow(folderPath = folderPath, onClick = onFolderClick)
            },
            actions = {
                DejavuDialogButton(
                    label = stringResource(R.string.mozac_feature_downloads_dialog_cancel),
                    onClick = onCancelClick,
                )
                DejavuDialogButton(
                    label = stringResource(R.string.mozac_feature_downloads_dialog_download),
                    style = DejavuButtonStyle.Primary,
                    enabled = formIsValid,
                    onClick = onDownloadClick,
                )
            },
            iconRes = R.drawable.dejavu_ic_downloads_24,
        )
    }
}

// The download folder row: a rounded row in the composite's item shape showing
// the download folder path; tapping it calls onClick.
@Composable
private fun FolderRow(folderPath: String, onClick: () -> Unit) {
    // The first padding sits outside the clip and click area. The second sits inside, so the
    // ripple covers the icon inset.
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .clip(DejavuPopup.ItemShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The folder path text carries the meaning, so both icons have no content description.
        Icon(
            painter = painterResource(mozilla.components.ui.icons.R.drawable.mozac_ic_folder_24),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(14.dp))
        // The weight lets a long path ellipsize on one line while keeping the chevron visible.
        Text(
            text = folderPath,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Icon(
            painter = painterResource(mozilla.components.ui.icons.R.drawable.mozac_ic_chevron_right_24),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
