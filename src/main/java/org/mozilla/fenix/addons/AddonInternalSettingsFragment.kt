package org.mozilla.fenix.addons

import androidx.fragment.app.Fragment

/** An add-on's own settings page. */
class AddonInternalSettingsFragment : Fragment()
