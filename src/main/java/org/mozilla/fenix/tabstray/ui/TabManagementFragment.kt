package org.mozilla.fenix.tabstray.ui

import androidx.fragment.app.Fragment

/** The tabs tray. */
class TabManagementFragment : Fragment()
