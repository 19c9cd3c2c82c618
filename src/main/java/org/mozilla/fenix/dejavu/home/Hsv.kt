/*
 * Holds a color as hue, saturation and value floats.
 */
package org.mozilla.fenix.dejavu.home

data class Hsv(val hue: Float, val saturation: Float, val value: Float)
