/*
 * Returns, by classId, an Onboarding call's result, Unit, or a map from string keys to
 * SetupChecklistType values.
 */
package org.mozilla.fenix.GleanMetrics

import kotlin.jvm.functions.Function0
import org.mozilla.fenix.nimbus.SetupChecklistType

// classId selects which of the merged lambda bodies runs.
class OnboardingExternalSyntheticLambda8(@JvmField val classId: Byte) : Function0<Any?> {
    /**
     * 0 delegates and 1 yields Unit. Any other byte builds a new two-entry map, where
     * "collection-2" gives COLLECTION_2 and an unknown key gives null.
     */
    override fun invoke(): Any? = when (classId.toInt()) {
        0 -> Onboarding.`$r8$lambda$nMpC34C34svE7RKqsSKHCbFvGU4`()
        1 -> Unit
        else -> mapOf(
            "collection-1" to SetupChecklistType.COLLECTION_1,
            "collection-2" to SetupChecklistType.COLLECTION_2
        )
    }
}
