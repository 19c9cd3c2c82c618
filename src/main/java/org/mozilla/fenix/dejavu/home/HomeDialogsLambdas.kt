package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composable
import mozilla.components.ui.icons.R as IconsR
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.containers.NoContainerIcon
import org.mozilla.fenix.dejavu.containers.TemporaryContainerIcon

/**
 * Content lambdas used by the home dialogs. Each property is an [@Composable] () -> Unit lambda
 * that renders a single icon.
 */
object HomeDialogsLambdas {
    /** "No container" icon. */
    val noContainerIcon: @Composable () -> Unit = {
        NoContainerIcon()
    }

    /** Plus picker icon. */
    val pickerPlusIcon: @Composable () -> Unit = {
        PickerIcon(IconsR.drawable.mozac_ic_plus_24)
    }

    /** "Temporary container" icon. */
    val temporaryContainerIcon: @Composable () -> Unit = {
        TemporaryContainerIcon()
    }

    /** "No container" icon. */
    val labsNoContainerIcon: @Composable () -> Unit = {
        NoContainerIcon()
    }

    /** Plus picker icon. */
    val pickerPlusIconSecond: @Composable () -> Unit = {
        PickerIcon(IconsR.drawable.mozac_ic_plus_24)
    }

    /** Pin picker icon. */
    val pinPickerIcon: @Composable () -> Unit = {
        PickerIcon(IconsR.drawable.mozac_ic_pin_24)
    }

    /** Create-folder picker icon. */
    val createFolderPickerIcon: @Composable () -> Unit = {
        PickerIcon(R.drawable.dejavu_ic_create_folder_24)
    }
}
