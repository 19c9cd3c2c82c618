package org.mozilla.fenix.utils

/**
 * Runs when an add-on install started from the app ends, whichever way. [kind] names the place
 * that started it; 1 is the welcome's ads page, which shows its result itself, so nothing more
 * is done for it.
 */
class InstallResultCallback(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
