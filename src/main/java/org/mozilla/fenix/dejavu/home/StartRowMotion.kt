package org.mozilla.fenix.dejavu.home

/** Start the row motion for the given plan. */
internal class StartRowMotion(
    private val motions: RowMotions,
    private val plan: RowPlan,
    private val withClear: Boolean,
) : () -> Unit {
    /**
     * The plan and withClear are fixed when this object is made.
     */
    override fun invoke() = motions.start(plan, withClear)
}
