package org.mozilla.fenix.ipprotection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.mozilla.fenix.R
import org.mozilla.fenix.ext.requireComponents
import org.mozilla.fenix.ipprotection.store.Surface

/**
 * The IP-protection prompt, a bottom sheet over the fragment that shows it. The proxy serves
 * signed-in accounts only: turned on without one, the sheet tells its host that the proxy is
 * unavailable ([RESULT_PROXY_UNAVAILABLE]) as it closes.
 */
class IPProtectionBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = resources.getDimensionPixelSize(R.dimen.ip_protection_sheet_padding)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.ip_protection_prompt_title) })
            addView(TextView(context).apply { setText(R.string.ip_protection_prompt_text) })
            addView(Button(context).apply { setText(R.string.ip_protection_turn_on); setOnClickListener { turnOn() } })
            addView(Button(context).apply { setText(R.string.ip_protection_not_now); setOnClickListener { dismiss() } })
        }
    }

    private fun turnOn() {
        if (requireComponents.backgroundServices.accountManager.authenticatedAccount() == null) {
            parentFragmentManager.setFragmentResult(RESULT_PROXY_UNAVAILABLE, bundleOf(SURFACE to requireArguments().getString(SURFACE)))
        }
        dismiss()
    }

    companion object {
        const val RESULT_PROXY_UNAVAILABLE = "ip_protection_proxy_unavailable"
        private const val SURFACE = "surface"

        /** Shows the prompt over [fragment], for the [surface] it stands on. */
        fun showPrompt(fragment: Fragment, surface: Surface) =
            IPProtectionBottomSheetFragment().apply { arguments = bundleOf(SURFACE to surface.name) }
                .show(fragment.childFragmentManager, "ip_protection_prompt")
    }
}
