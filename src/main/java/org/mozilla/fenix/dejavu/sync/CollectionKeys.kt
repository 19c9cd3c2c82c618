package org.mozilla.fenix.dejavu.sync

/** The `default` key plus per-collection keys. */
class CollectionKeys(val default_: KeyBundle, val own: Map<String, KeyBundle>, val modified: String?)
