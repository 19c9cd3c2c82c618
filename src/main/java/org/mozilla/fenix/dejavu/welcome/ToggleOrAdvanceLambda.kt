package org.mozilla.fenix.dejavu.welcome

/** Closes the flow on its last stage, otherwise moves on to the next stage. */
internal fun closeOrAdvance(
    isLastStage: Boolean,
    onShowChange: (Boolean) -> Unit,
    onStageChange: (Int) -> Unit,
    stage: Int,
): () -> Unit = {
    if (isLastStage) {
        // On the last stage the flow closes, so no stage past it is requested.
        onShowChange(false)
    } else {
        onStageChange(stage + 1)
    }
}
