package org.mozilla.fenix.dejavu.features

/** One release's chapter in the feature tour — see [FeatureTour.Releases]. */
internal data class TourChapter(val version: String, val features: List<DejavuFeature>)
