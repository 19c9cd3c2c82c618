package org.mozilla.fenix.ipprotection.store

/** Where the IP-protection prompt shows. */
enum class Surface {
    HOMEPAGE,
}
