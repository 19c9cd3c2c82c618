package org.mozilla.fenix.addons

import androidx.fragment.app.Fragment

/** The popup an add-on's toolbar button opens. */
class WebExtensionActionPopupFragment : Fragment()
