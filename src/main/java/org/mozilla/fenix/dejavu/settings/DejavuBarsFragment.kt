package org.mozilla.fenix.dejavu.settings

import org.mozilla.fenix.settings.CustomizationFragment

/**
 * Bars settings page, backed by [CustomizationFragment].
 */
internal class DejavuBarsFragment : CustomizationFragment()
