package org.mozilla.fenix.dejavu.home

// A drop-indicator line that is only handed out for the matching [key].
internal data class DropLines(val key: String, val line: DropLine) {
    /**
     * Any other key gets null, so only the item with the matching key draws the line.
     */
    fun of(key: String): DropLine? = line.takeIf { key == this.key }
}
