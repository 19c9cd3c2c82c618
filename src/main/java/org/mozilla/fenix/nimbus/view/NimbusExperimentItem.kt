package org.mozilla.fenix.nimbus.view

/**
 * One row of the experiments screen.
 */
data class NimbusExperimentItem(val slug: String, val name: String, val enrolled: Boolean)
