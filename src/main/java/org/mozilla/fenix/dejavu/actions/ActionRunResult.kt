package org.mozilla.fenix.dejavu.actions

import android.content.Context
import org.mozilla.fenix.R

/**
 * Aggregate result of running one action.
 *
 * `failedStatus` is the HTTP status reported for the failures, or null when there is none.
 */
data class ActionRunResult(
    val sent: Int,
    val failed: Int,
    val failedStatus: Int?,
) {
    /**
     * Message to show for this result, naming the action.
     *
     * @param totalDispatches How many requests the action made. When > 1, the failure
     *   message also tells how many of them failed.
     */
    fun message(context: Context, action: CustomAction, totalDispatches: Int): String {
        val name = action.name
        if (failed == 0) {
            return context.getString(R.string.dejavu_custom_action_sent, name)
        }
        // A null failedStatus means no HTTP answer came back, so the no-answer message is used.
        val failureBase = failedStatus
            ?.let { context.getString(R.string.dejavu_custom_action_failed_code, it, name) }
            ?: context.getString(R.string.dejavu_custom_action_failed_no_answer, name)
        // For example, with 3 dispatches and 2 failures, the base message is wrapped with 2 and 3.
        return if (totalDispatches > 1) {
            context.getString(R.string.dejavu_custom_action_failed_some, failureBase, failed, totalDispatches)
        } else {
            failureBase
        }
    }
}
