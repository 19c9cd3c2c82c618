package org.mozilla.fenix.components

/**
 * Holds the app's performance measurements.
 */
class PerformanceComponent
