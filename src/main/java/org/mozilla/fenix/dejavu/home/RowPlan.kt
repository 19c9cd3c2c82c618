package org.mozilla.fenix.dejavu.home

/**
 * The folder-layout rows computed for one edge, plus the transitions found with them:
 * which folders closed, whether the row was cleared, which folders reopened and which
 * items moved.
 */
internal class RowPlan(
    val rows: LinkedHashMap<String, Set<String>>,
    val closed: List<String>,
    val clear: Boolean,
    val reopened: List<String>,
    val moved: Map<String, String>,
)
