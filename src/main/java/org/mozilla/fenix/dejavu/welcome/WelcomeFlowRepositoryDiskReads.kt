package org.mozilla.fenix.dejavu.welcome

import android.os.StrictMode

/** Allows disk reads on the current thread while the repository is created. */
internal val repositoryDiskReads: () -> StrictMode.ThreadPolicy = StrictMode::allowThreadDiskReads
