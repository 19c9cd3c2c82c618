/*
 * Serves three roles by classId over an untyped target. Id 0 reads the search-optimization flag
 * from Settings. Id 1 returns the process-wide update-attempts database, built lazily from a
 * Context target. Any other id sends the DoH max-info action to a DohSettingsStore.
 */
package org.mozilla.fenix.utils

import android.content.Context
import androidx.room.Room
import mozilla.components.feature.addons.update.db.UpdateAttemptsDatabase
import org.mozilla.fenix.settings.doh.DohSettingsRootAction
import org.mozilla.fenix.settings.doh.DohSettingsStore

class SearchOptimizationAttemptsLambda(
    val target: Any,
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            0.toByte() -> (target as Settings).isSearchOptimizationEnabled
            // The target must be a Context only when no instance exists yet, because the cast sits
            // on the right side of the elvis and is skipped once an instance is stored.
            1.toByte() -> {
                // Creates the shared database instance once and reuses it afterwards.
                val instance: UpdateAttemptsDatabase
                // Locking on the companion makes the read, build and store run as one step among
                // callers that lock the same object, so two concurrent first calls do not each
                // store a database.
                synchronized(lock = UpdateAttemptsDatabase.Companion) {
                    instance = UpdateAttemptsDatabase.Companion.instance
                        ?: Room
                            .databaseBuilder(
                                target as Context,
                                UpdateAttemptsDatabase::class.java,
                                "addons_updater_attempts_database",
                            ).build()
                            .also {
                                // The new database is stored before the lock is released, so the
                                // next caller finds it and skips the build.
                                UpdateAttemptsDatabase.Companion.instance = it
                            }
                }
                // The value assigned inside the lock is returned after it, because it was declared
                // outside the synchronized block.
                instance
            }
            else -> {
                (target as DohSettingsStore).dispatch(DohSettingsRootAction.MaxInfoClicked)
                // Returns Unit so the dispatch branch still yields a value.
                Unit
            }
        }
}
