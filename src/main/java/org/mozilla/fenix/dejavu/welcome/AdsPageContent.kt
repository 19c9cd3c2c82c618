/*
 * Private composable that renders AdsPage and adds nothing else.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

@Composable
private fun AdsPageContent() = AdsPage()
