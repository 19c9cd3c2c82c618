package org.mozilla.fenix.dejavu.settings

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Switch
import org.mozilla.fenix.compose.list.IconListItem
import org.mozilla.fenix.dejavu.actions.RowAction
import org.mozilla.fenix.dejavu.actions.icon
import org.mozilla.fenix.dejavu.actions.label

/**
 * A titled list of [actions], each with a switch: [isOn] tells its state, [onChange] gets the
 * action's key and its new state. While [allowedOn] is false, switches that are off stay off.
 */
@Composable
internal fun ActionSwitches(
    @StringRes titleRes: Int,
    description: String,
    actions: List<RowAction>,
    isOn: (RowAction) -> Boolean,
    allowedOn: Boolean,
    onChange: (String, Boolean) -> Unit,
) {
    SettingsHeader(stringResource(titleRes))
    SettingsHint(description)
    actions.forEachIndexed { index, action ->
        val on = isOn(action)
        val enabled = on || allowedOn
        IconListItem(
            label = action.label,
            modifier = settingsCard(index, actions.size),
            enabled = enabled,
            onClick = { onChange(action.key, !on) },
            beforeIconPainter = painterResource(action.icon),
            afterContent = { Switch(checked = on, onCheckedChange = null, enabled = enabled) },
        )
    }
}
