/*
 * Holds the ordered chapter list that DejavuFeatureTourFragment hands to FeatureTourCard, together
 * with its last index as knownCount.
 */
package org.mozilla.fenix.dejavu.features

/**
 * Each of the 14 DejavuFeature entries appears in exactly one chapter. Appending a chapter raises
 * lastIndex, and with it the knownCount that the fragment passes.
 */
internal object FeatureTour {

    /** The feature tour's chapters, oldest release first. */
    val Releases = listOf(
        TourChapter(
            "1.0",
            listOf(
                DejavuFeature.THEMES,
                DejavuFeature.SWIPE_MENU,
                DejavuFeature.ACTIONS,
                DejavuFeature.ZEN_SYNC,
                DejavuFeature.FOLDERS,
                DejavuFeature.DRAG,
                DejavuFeature.WORKSPACE_ORDER,
                DejavuFeature.SPLIT_VIEW,
            ),
        ),
        TourChapter(
            "1.6",
            listOf(
                DejavuFeature.SLEEP,
            ),
        ),
        TourChapter(
            "2.0",
            listOf(
                DejavuFeature.FIREFOX_SYNC,
            ),
        ),
        TourChapter(
            "3.0",
            listOf(
                DejavuFeature.TAB_ZOOM,
                DejavuFeature.BAR_LAYOUTS,
                DejavuFeature.WALLPAPER,
                DejavuFeature.SAVE_PAGE,
            ),
        ),
    )
}
