/*
 * Draws the content of one search engine's row: a 24 dp icon, a 16 dp gap, and then the engine
 * name in the body-large style.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.search.SearchEngine

class SearchEngineRowLambda(
    val engine: SearchEngine

) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The painter is kept across recompositions and rebuilt only when the engine id changes,
        // so a new icon under the same id keeps the old image.
        val painter = remember(this.engine.id) { BitmapPainter(this.engine.icon.asImageBitmap()) }
        // A null content description marks the icon as decorative for accessibility.
        Image(painter, null, Modifier.size(24.dp))
        Spacer(Modifier.width(16.dp))
        // Weight 1 with fill set to true gives the name all the row width left after the icon and
        // the spacer.
        Text(
            this.engine.name,
            with(rowScope) { Modifier.weight(1.0f, true) },
            MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }

}
