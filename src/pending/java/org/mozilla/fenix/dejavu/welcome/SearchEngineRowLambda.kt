package org.mozilla.fenix.dejavu.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import mozilla.components.browser.state.search.SearchEngine

class SearchEngineRowLambda(
    val engine: SearchEngine

) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(rowScope: RowScope, composer: Composer, i: Int) {
        var i2: Int = i
        // When bits 1 and 2 of i are clear, the caller did not say whether rowScope changed, so
        // the composer is asked: 4 means changed, 2 means unchanged.
        if (i2 and 6 == 0) {
            i2 = (i2 or (if (composer.changed(rowScope)) 4 else 2))
        }
        // When the flags masked with 19 equal 18, the row is skipped and its previous output is
        // kept.
        if (composer.shouldExecute(i2 and 1, i2 and 19 != 18)) {
            // The icon painter is rebuilt only when the engine id changes.
            val changed = composer.changed(this.engine.id)
            var rememberedBitmapPainter = composer.rememberedValue()
            if (changed || rememberedBitmapPainter == Composer.Empty) {
                // The icon is converted only when the engine id changes, so a new icon under the
                // same id keeps the old painter.
                rememberedBitmapPainter = BitmapPainter(this.engine.icon.asImageBitmap())
                composer.updateRememberedValue(rememberedBitmapPainter)
            }
            val companion = Modifier
            Image(
                rememberedBitmapPainter as BitmapPainter,
                null,
                companion.size(24.dp),
                null,
                null,
                0.0f,
                null,
                composer,
                440,
                120
            )
            Spacer(composer, companion.width(16.dp))
            val name2: String = this.engine.name
            // With weight 1 and fill set, the name takes all the width left after the 24 dp icon
            // and the 16 dp spacer.
            val modifier2: Modifier = with(rowScope) { companion.weight(1.0f, true) }
            val bodyLarge2: TextStyle = composer.consume(LocalTypography).bodyLarge
            val onSurface = composer.consume(LocalColorScheme).onSurface
            Text(
                name2,
                modifier2,
                onSurface,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                bodyLarge2,
                composer,
                0,
                0,
                131064
            )
        }
        else {
            composer.skipToGroupEnd()
        }
    }

}
