package org.mozilla.fenix.dejavu.features

import android.content.Context

/** Whether the app was updated rather than freshly installed, decided once by [DataStart]. */
fun wasUpdated(context: Context): Boolean =
    DataStart.updated ?: DataStart.decide(context).also { DataStart.updated = it }
