package org.mozilla.fenix.dejavu.home

/** Motion of a closing [ghost]. */
internal class Closing(val ghost: Ghost) : Motion(340)
