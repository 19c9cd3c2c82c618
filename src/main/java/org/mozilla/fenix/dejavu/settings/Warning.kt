package org.mozilla.fenix.dejavu.settings

/** A confirmation asked for before a settings action; the texts are string resource ids. */
internal class Warning(
    val title: Int,
    val message: Int,
    val cancel: Int,
    val confirm: Int,
    val onConfirm: () -> Unit,
)
