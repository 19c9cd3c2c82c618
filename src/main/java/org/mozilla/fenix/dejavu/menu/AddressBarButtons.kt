package org.mozilla.fenix.dejavu.menu

/**
 * The address bar's start and end buttons, each stored as an item's key
 * ("new_tab"/"home") or null for none.
 */
internal data class AddressBarButtons(
    val start: String? = null,
    val end: String? = null,
) {
    fun get(side: BarSide): String? = when (side) {
        BarSide.SLOT_START -> start
        BarSide.SLOT_END -> end
    }

    /**
     * Returns a copy with that side changed, and null clears that side's button.
     */
    fun with(item: String?, side: BarSide): AddressBarButtons = when (side) {
        BarSide.SLOT_START -> copy(start = item)
        BarSide.SLOT_END -> copy(end = item)
    }

    companion object {
        /**
         * Both sides hold a button by default.
         */
        val DEFAULT = AddressBarButtons(
            start = "new_tab",
            end = MoreMenuEntry.Home.key,
        )
    }
}
