/*
 * Id 0 reads isAutofillSupported from a Settings target. Any other id wraps the target, which must
 * then be an UpdateAttemptsDatabase_Impl, in a new UpdateAttemptDao_Impl on each call.
 */
package org.mozilla.fenix.utils

import mozilla.components.feature.addons.update.db.UpdateAttemptDao_Impl
import mozilla.components.feature.addons.update.db.UpdateAttemptsDatabase_Impl

class AutofillAttemptDaoLambda(
    val target: Any,
    val classId: Byte,
) : Function0<Any?> {
    override operator fun invoke(): Any? =
        when (classId) {
            0.toByte() -> (target as Settings).isAutofillSupported
            else -> UpdateAttemptDao_Impl(target as UpdateAttemptsDatabase_Impl)
        }
}
