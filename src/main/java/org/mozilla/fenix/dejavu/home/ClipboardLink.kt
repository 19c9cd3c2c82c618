package org.mozilla.fenix.dejavu.home

// MIME types of a clip that may hold a link.
val TEXT_TYPES = listOf(
    "text/plain", "text/html", "text/uri-list", "text/x-moz-url",
)
