package org.mozilla.fenix.dejavu.home

// Segment [start, end] on one axis, fixed at [along] on the other.
internal class GenieLine(val along: Float, val start: Float, val end: Float)
