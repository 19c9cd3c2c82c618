/*
 * Draws an edit row inside a RowScope: an 18dp edit icon, an 8dp gap, then the edit label. The
 * icon carries a new-item dot only while the dotted set holds CLEAR_DATA_ENTRIES, and that dot
 * uses the tighter EDIT_DOT_INSET.
 */
package org.mozilla.fenix.dejavu.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.discover.NewThing
import org.mozilla.fenix.dejavu.discover.newDot
import mozilla.components.ui.icons.R as iconsR

/**
 * dotted names the items to flag as new. Membership is checked on every composition, so an empty
 * set shows no dot.
 */
internal class EditRowContent(
    private val dotted: Set<NewThing>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Icon(
            painter = painterResource(iconsR.drawable.mozac_ic_edit_24),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .newDot(NewThing.CLEAR_DATA_ENTRIES in dotted, EDIT_DOT_INSET),
        )
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.dejavu_menu_edit))
    }
}

// The dot sits closer to the corner of the small 18dp edit icon than newDot's default.
private val EDIT_DOT_INSET = 4.dp
