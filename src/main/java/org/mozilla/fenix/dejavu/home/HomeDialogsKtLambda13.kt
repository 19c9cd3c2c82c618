/*
 * Closes the dialog first, then asks the editor to open container management.
 */
package org.mozilla.fenix.dejavu.home

internal class HomeDialogsKtLambda13(
    private val `$onDone`: () -> Unit,
    private val `$editor`: TabEditor,
) : () -> Unit {
    override fun invoke() {
        `$onDone`()
        `$editor`.onManageContainers()
    }
}
