package org.mozilla.fenix.dejavu.home

/**
 * Runs the wrapped action, then fades the genie out after a delay unless a fade has already
 * started.
 */
internal class ScheduleHideAction(private val lambda: () -> Unit, private val view: GenieView) : () -> Unit {
    override fun invoke() {
        lambda()
        view.handler.postDelayed(
            Runnable {
                // A non-null animator means another path has already started the fade.
                if (view.animator != null) return@Runnable
                // Clears every other pending callback so no second hide runs.
                view.handler.removeCallbacksAndMessages(null)
                view.home = null
                view.fade { PageGenie.finish(view) }
            },
            1500L,
        )
    }
}
