package org.mozilla.fenix.dejavu.discover

/** Something new that gets a "new" dot until the user has seen it. */
enum class NewThing {
    CLEAR_DATA_ENTRIES,
    ;

    /** The name it is kept under among the seen new things. */
    val key: String get() = name.lowercase()
}
