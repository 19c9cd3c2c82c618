package org.mozilla.fenix.dejavu.welcome

import android.os.StrictMode

/** Allows disk reads on the current thread while the wallpaper store is created. */
internal val wallpaperStoreDiskReads: () -> StrictMode.ThreadPolicy = StrictMode::allowThreadDiskReads
