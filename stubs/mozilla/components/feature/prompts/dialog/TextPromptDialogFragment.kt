// Stand-in for the components library's text prompt dialog: its arguments, read as given.
package mozilla.components.feature.prompts.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment

class TextPromptDialogFragment : DialogFragment() {
    val safeArguments: Bundle get() = requireNotNull(arguments)
}
