// Stand-in for the sync sign-in screen (the turnOnSync destination): the account service isn't
// rebuilt here, so this screen offers the account stand-in's plain local sign-in with an email,
// then goes back.
package signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.components

class TurnOnSyncStandInFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.sign_in_unavailable) })
            val email = EditText(context).apply { setHint(R.string.sign_in_email) }
            addView(email)
            addView(
                Button(context).apply {
                    setText(R.string.sign_in_locally)
                    setOnClickListener {
                        val address = email.text.toString().trim()
                        if (address.isNotEmpty()) {
                            context.components.backgroundServices.accountManager.signInLocally(address)
                            findNavController().popBackStack()
                        }
                    }
                },
            )
        }
}
