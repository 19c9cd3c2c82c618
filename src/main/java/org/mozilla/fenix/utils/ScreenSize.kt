package org.mozilla.fenix.utils

import android.content.Context

/**
 * Whether this is a large screen: 600 dp or more across its smallest side, the size of tablets.
 */
fun Context.isLargeScreenSize(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
