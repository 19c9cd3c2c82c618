package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

@Suppress("NOTHING_TO_INLINE")
class SectionTextLambda(val text: String) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        // When the flags allow skipping, the body is not run. The group is still closed so the
        // composer stays balanced.
        if (!p2.shouldExecute(p3.and(1), p3.and(17) != 16)) {
            p2.skipToGroupEnd()
            return
        }
        // p1 is not used. The text goes wherever the enclosing column places it.
        Text(
            text = text,
            modifier = null,
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 0,
            minLines = 0,
            onTextLayout = null,
            style = null,
            composer = p2,
            changed = 0,
            changed1 = 0,
            mask0 = 262142,
        )
    }
}
