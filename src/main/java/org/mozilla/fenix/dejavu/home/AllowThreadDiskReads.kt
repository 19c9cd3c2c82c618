/*
 * Wraps StrictMode.allowThreadDiskReads as a function object that returns the previous thread
 * policy.
 */
package org.mozilla.fenix.dejavu.home

import android.os.StrictMode

private object AllowThreadDiskReads : () -> StrictMode.ThreadPolicy {
    override fun invoke(): StrictMode.ThreadPolicy = StrictMode.allowThreadDiskReads()
}
