/*
 * Connects the sync source chooser to DejavuSync and draws a sheet header. The chooser lambda
 * passes the view's context, the picked source and the start mode to DejavuSync.chooseSource,
 * while the dismiss lambda only calls DejavuSync.declineSource. DejavuActions stacks a grip and a
 * titled header with a close button in a column that scrolls vertically.
 */
package org.mozilla.fenix.dejavu.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import mozilla.components.compose.base.BottomSheetHandle
import org.mozilla.fenix.R
import org.mozilla.fenix.dejavu.sync.DejavuSync
import org.mozilla.fenix.dejavu.sync.DejavuSyncSource
import org.mozilla.fenix.dejavu.sync.SyncStart
import org.mozilla.fenix.microsurvey.ui.MicrosurveyHeader

/** Hands the picked sync source and start mode to [DejavuSync]. */
internal fun syncSourceChooser(composeView: ComposeView): (DejavuSyncSource, SyncStart) -> Unit =
    { source, start -> DejavuSync.chooseSource(composeView.context, source, start) }

/** Closes the sync source chooser without choosing. */
internal fun syncSourceDismissHandler(composeView: ComposeView): () -> Unit = { DejavuSync.declineSource() }

/**
 * Sheet header: a grip (no dismiss action of its own) above the titled header, whose close button
 * calls [onClose].
 */
@Composable
internal fun DejavuActions(onClose: () -> Unit) {
    // The nested scroll interop connection lets this column's scrolling cooperate with a
    // View-based scrolling parent that hosts the ComposeView.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The grip takes a tenth of the width. A traversalIndex of -1 puts it before its siblings,
        // which keep the default of 0, in accessibility traversal.
        BottomSheetHandle(
            modifier = Modifier
                .padding(bottom = 2.dp)
                .fillMaxWidth(fraction = 0.10f)
                .semantics { traversalIndex = -1f },
            contentDescription = stringResource(
                R.string.microsurvey_close_handle_content_description,
            ),
            onClick = {},
        )
        // The close button is the header's only way to dismiss, and it forwards to onClose.
        MicrosurveyHeader(
            title = stringResource(R.string.micro_survey_survey_header_2),
            onClose = { onClose() },
        )
    }
}
