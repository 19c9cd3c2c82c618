/*
 * Private composable that renders BarsPage and adds nothing else.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composable

@Composable
private fun BarsPageContent() = BarsPage()
