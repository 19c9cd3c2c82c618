package org.mozilla.fenix

import androidx.fragment.app.Fragment

/** The screen shown while the app starts, before its first page. */
class StartupFragment : Fragment()
