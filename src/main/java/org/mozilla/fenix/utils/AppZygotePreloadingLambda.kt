/*
 * Bundles two unrelated zero-argument producers behind one Function0, and invoke picks one by the
 * classId byte fixed at construction. Id 0 reads appZygotePreloading from the
 * isolatedContentProcesses feature. Every other id builds a labeled counter for bookmark
 * remote-tree problems, limited to seven fixed labels.
 */
package org.mozilla.fenix.utils

import mozilla.telemetry.glean.internal.Lifetime
import mozilla.telemetry.glean.private_.CounterMetricType
import mozilla.telemetry.glean.private_.LabeledMetricType
import org.mozilla.appservices.syncmanager.GleanMetrics.BookmarksSyncV2
import org.mozilla.fenix.nimbus.FxNimbus

class AppZygotePreloadingLambda(
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            // value() is called on each invoke, so the flag follows whatever configuration is
            // current at call time.
            0.toByte() -> FxNimbus.features.isolatedContentProcesses.value().appZygotePreloading
            else ->
                LabeledMetricType<CounterMetricType>(
                    false,
                    "bookmarks_sync_v2",
                    Lifetime.PING,
                    "remote_tree_problems",
                    setOf(
                        "misparented_roots",
                        "missing_children",
                        "missing_parent_guids",
                        "multiple_parents_by_children",
                        "non_folder_parent_guids",
                        "orphans",
                        "parent_child_disagreements",
                    ),
                    listOf("bookmarks-sync"),
                    BookmarksSyncV2.remoteTreeProblemsLabel,
                )
        }
}
