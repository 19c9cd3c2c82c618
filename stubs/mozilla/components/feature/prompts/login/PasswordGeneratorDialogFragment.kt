// Stand-in for the components library's password generator dialog: its arguments, read as given.
package mozilla.components.feature.prompts.login

import android.os.Bundle
import androidx.fragment.app.DialogFragment

class PasswordGeneratorDialogFragment : DialogFragment() {
    val safeArguments: Bundle get() = requireNotNull(arguments)
}
