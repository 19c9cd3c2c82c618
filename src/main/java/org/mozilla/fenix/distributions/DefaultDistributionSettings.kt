/*
 * Holds a Settings instance as a public property and adds no behaviour of its own.
 */
package org.mozilla.fenix.distributions

import org.mozilla.fenix.utils.Settings

class DefaultDistributionSettings(
    val settings: Settings,
)
