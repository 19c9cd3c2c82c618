// Stand-in for the sync sign-in screen: the account service isn't rebuilt here, so this screen
// (the turnOnSync destination) says that signing in isn't available and signs nobody in.
package signin

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.mozilla.fenix.R

class TurnOnSyncStandInFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setText(R.string.sign_in_unavailable)
        }
}
