package org.mozilla.fenix.dejavu.menu

import android.os.StrictMode
import org.mozilla.fenix.components.Components

/** Runs [block] on the calling (main) thread with disk reads allowed, e.g. to load settings. */
fun <T> readOnMainThread(components: Components, block: () -> T): T =
    components.strictMode.allowViolation(StrictMode::allowThreadDiskReads, block)
