/*
 * Maps the drawable resource ids of the Dejavu icons to their IconMotion, so a caller holding an
 * icon's id can fetch its part animations; an id not listed yields null.
 */
package org.mozilla.fenix.dejavu.ui

import org.mozilla.fenix.R

/** The collection of [IconMotion]s keyed by drawable resource id. */
internal object IconMotions {
    /**
     * mapOf keeps only the last entry for a repeated key, so each drawable id must appear once.
     */
    val motions: Map<Int, IconMotion> = mapOf(
        R.drawable.dejavu_ic_bookmark_add_24 to bookmarkAdd,
        R.drawable.dejavu_ic_create_folder_24 to createFolder,
        R.drawable.dejavu_ic_extensions_24 to extensions,
        R.drawable.dejavu_ic_new_tab_24 to newTab,
        R.drawable.dejavu_ic_private_tab_24 to privateTab,
        R.drawable.dejavu_ic_refresh_24 to refresh,
        R.drawable.dejavu_ic_reopen_tab_24 to reopenTab,
        R.drawable.dejavu_ic_save_page_24 to savePage,
        R.drawable.dejavu_ic_temporary_container_24 to temporaryContainer,
    )
}
