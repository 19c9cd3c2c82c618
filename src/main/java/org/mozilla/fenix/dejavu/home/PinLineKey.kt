package org.mozilla.fenix.dejavu.home

/** A pin line's lazy key. */
internal object PinLineKey : (PinLine) -> Any {
    /**
     * Returns the line's own key unchanged. Lazy lists need these keys to be unique.
     */
    override fun invoke(line: PinLine): Any = line.key
}
