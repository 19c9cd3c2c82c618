// Stand-in for the components library's bar that offers saved logins for a form.
package mozilla.components.feature.prompts.login

import android.content.Context
import android.widget.LinearLayout
import mozilla.components.concept.storage.Login
import mozilla.components.feature.prompts.concept.SelectablePromptView

class LoginSelectBar(context: Context) : LinearLayout(context), SelectablePromptView<Login> {
    override var selectablePromptListener: SelectablePromptView.Listener<Login>? = null
}
