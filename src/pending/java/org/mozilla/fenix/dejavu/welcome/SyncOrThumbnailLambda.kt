/*
 * Replays one of two composables through the Composer it is given. The Int argument of invoke is
 * never read, so the flags stored at construction drive both calls.
 */
package org.mozilla.fenix.dejavu.welcome

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.mozilla.fenix.tabstray.data.TabsTrayItem
import org.mozilla.fenix.tabstray.ui.tabitems.Thumbnail

// Kind 0 recomposes SyncPage; any other kind recomposes a tab thumbnail.
class SyncOrThumbnailLambda private constructor(
    val kind: Byte,
    val target: Any,
    val flags: Int

) : Function2<Composer, Int, Unit> {
    /**
     * Gives kind 0, with the sync callback as the target.
     */
    constructor(flags: Int, onSync: () -> Unit) : this(0, onSync, flags)

    /**
     * The trailing Int is ignored and only picks this constructor, which gives kind 1 with the tab
     * as the target.
     */
    constructor(tab: TabsTrayItem.Tab, flags: Int, unused: Int) : this(1, tab, flags)

    override operator fun invoke(composer: Composer, i: Int) {
        when (this.kind.toInt()) {
            // The low bit is forced on in the stored flags here, while the Thumbnail branch passes
            // them unchanged and uses a fixed 1 for its last argument.
            0 -> SyncPage(updateChangedFlags(this.flags or 1), composer, this.target as () -> Unit)
            else -> Thumbnail(this.target as TabsTrayItem.Tab, this.flags, composer, updateChangedFlags(1))
        }
    }

}
