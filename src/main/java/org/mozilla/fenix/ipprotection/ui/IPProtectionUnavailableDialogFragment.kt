/*
 * Shows a dialog saying IP protection is unavailable, with a title, a message and one OK button;
 * the button's listener is null, so a tap only closes the dialog.
 */
package org.mozilla.fenix.ipprotection.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.mozilla.fenix.R

/** Says that the IP-protection proxy can't be reached (the ip_protection_unavailable_dialog destination). */
class IPProtectionUnavailableDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.ip_protection_unavailable_title)
        .setMessage(R.string.ip_protection_unavailable_text)
        .setPositiveButton(android.R.string.ok, null)
        .create()
}
