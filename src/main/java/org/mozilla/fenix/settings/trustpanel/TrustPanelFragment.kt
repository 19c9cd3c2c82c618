/*
 * Shows a page's site details in a dialog whose whole view is one Compose column built from the
 * fragment's arguments. It shows, in this order: the title, the URL, connection security, tracking
 * protection, and the saved-permissions line. Nothing is loaded here; every value comes from the
 * argument bundle.
 */
package org.mozilla.fenix.settings.trustpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import mozilla.components.concept.engine.permission.SitePermissions
import org.mozilla.fenix.R
import org.mozilla.fenix.theme.FirefoxTheme

/**
 * The site details of a page (the trust panel): its address, whether its connection is secure,
 * whether tracking protection runs on it, and the permissions saved for its site, as the
 * navigation arguments carry them.
 */
class TrustPanelFragment : DialogFragment() {
    /**
     * The arguments are read once, when the view is created, so the dialog shows what was passed
     * at that point.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws IllegalStateException when the fragment has no argument bundle.
        val args = requireArguments()
        // BundleCompat reads the Serializable in the same way on every API level. It yields null
        // when the key is missing.
        val permissions = BundleCompat.getSerializable(args, "sitePermissions", SitePermissions::class.java)
        return ComposeView(requireContext()).apply {
            setContent {
                FirefoxTheme {
                    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // A missing title or URL shows as empty text rather than failing.
                        Text(args.getString("title").orEmpty(), style = MaterialTheme.typography.titleMedium)
                        Text(args.getString("url").orEmpty(), style = MaterialTheme.typography.bodySmall)
                        // getBoolean returns false for a missing key, so without the flag the
                        // not-secure text is shown.
                        Text(
                            stringResource(
                                if (args.getBoolean("isSecured")) R.string.connection_security_panel_secure else R.string.connection_security_panel_not_secure,
                            ),
                        )
                        // Likewise, a missing flag shows protections as off.
                        Text(
                            stringResource(
                                if (args.getBoolean("isTrackingProtectionEnabled")) R.string.trust_panel_protections_on else R.string.trust_panel_protections_off,
                            ),
                        )
                        // When permissions are present, their origin is placed into the
                        // saved-permissions string. Otherwise the no-permissions text is shown.
                        Text(
                            if (permissions != null) stringResource(R.string.trust_panel_permissions_saved, permissions.origin)
                            else stringResource(R.string.trust_panel_no_permissions),
                        )
                    }
                }
            }
        }
    }
}
