package org.mozilla.fenix.pbmlock

import androidx.fragment.app.Fragment

/** The screen that asks to unlock the private tabs. */
class UnlockPrivateTabsFragment : Fragment()
