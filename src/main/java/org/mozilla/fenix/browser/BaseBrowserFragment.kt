package org.mozilla.fenix.browser

import androidx.fragment.app.Fragment

/** The base of the screens that show a page: the features that every browser screen installs hang off it. */
abstract class BaseBrowserFragment : Fragment()
