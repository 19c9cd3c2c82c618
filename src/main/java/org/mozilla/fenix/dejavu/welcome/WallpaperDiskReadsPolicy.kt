/*
 * Lambda that allows disk reads on the current thread and returns the previous thread policy.
 */
package org.mozilla.fenix.dejavu.welcome

import android.os.StrictMode

private val WallpaperDiskReadsPolicy: () -> StrictMode.ThreadPolicy = { StrictMode.allowThreadDiskReads() }
