package org.mozilla.fenix.dejavu

import android.content.Context
import org.mozilla.fenix.dejavu.sync.DejavuSync

/**
 * Lets Dejavu sync forget the given tabs.
 */
internal fun forgetSyncedTabs(context: Context, tabIds: Collection<String?>) {
    // Ids are handed over as given, with no filtering or de-duplication.
    DejavuSync.forgetTabs(context, tabIds)
}
