package org.mozilla.fenix.dejavu.workspaces

import kotlin.text.substringBefore
import kotlin.text.trimEnd

// Compares two URLs ignoring the fragment and trailing slashes.
fun isSamePage(a: String, b: String) =
    a.substringBefore('#').trimEnd('/') == b.substringBefore('#').trimEnd('/')
