package org.mozilla.fenix.dejavu.browser

import android.os.SystemClock
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.WebExtensionAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.extension.WebExtensionPromptRequest
import mozilla.components.concept.engine.webextension.PermissionPromptResponse
import mozilla.components.concept.engine.webextension.WebExtensionInstallException
import mozilla.components.lib.state.Store

/**
 * Quietly handles the uBlock Origin add-on prompts while [UBlockOrigin.quietUntil] has not passed:
 * its permission prompt is granted, its post-install prompt and its install-failure alert are
 * swallowed, and one network failure that is not tied to any extension is swallowed. Every other
 * action passes through.
 */
class UBlockOriginPromptMiddleware :
    (Store<BrowserState, BrowserAction>, (BrowserAction) -> Unit, BrowserAction) -> Unit {
    /**
     * Elapsed realtime is monotonic and ignores wall-clock changes, so quietUntil must be set on
     * this same clock.
     */
    val now: () -> Long = SystemClock::elapsedRealtime

    /**
     * Calling dispatch forwards the action; returning without calling it drops the action from the
     * chain.
     */
    override fun invoke(next: Store<BrowserState, BrowserAction>, dispatch: (BrowserAction) -> Unit, action: BrowserAction) {
        // Only inspect prompt updates; every other action passes straight through.
        // Mended: the add-on id and URL below were given another way than the ones the welcome installs.
        val prompt = (action as? WebExtensionAction.UpdatePromptRequestWebExtensionAction)?.promptRequest
        when (prompt) {
            is WebExtensionPromptRequest.AfterInstallation.Permissions.Required -> {
                val ext = prompt.extension
                // Both the id and the download URL must match; a null extension or any mismatch
                // lets the prompt through.
                if (now() < UBlockOrigin.quietUntil && ext != null &&
                    ext.id == "uBlock0@raymondhill.net" &&
                    ext.getMetadata()?.downloadUrl ==
                    "https://addons.mozilla.org/android/downloads/latest/uBlock0@raymondhill.net/latest.xpi"
                ) {
                    // swallowed; the permissions are granted below
                } else {
                    // Returning here also skips the onConfirm at the end, so only swallowed
                    // prompts get answered.
                    dispatch(action); return
                }
            }

            is WebExtensionPromptRequest.AfterInstallation.PostInstallation -> {
                val ext = prompt.extension
                if (now() < UBlockOrigin.quietUntil && ext != null &&
                    ext.id == "uBlock0@raymondhill.net" &&
                    ext.getMetadata()?.downloadUrl ==
                    "https://addons.mozilla.org/android/downloads/latest/uBlock0@raymondhill.net/latest.xpi"
                ) {
                    // swallowed: the post-install prompt is not shown
                } else {
                    dispatch(action); return
                }
            }

            is WebExtensionPromptRequest.BeforeInstallation.InstallationFailed -> {
                // Two cases: the failed install is uBlock Origin (its alert is suppressed), or a
                // network failure that never resolved to an extension (suppressed once).
                val ext = prompt.extension
                val networkFailure = prompt.exception is WebExtensionInstallException.NetworkFailure
                // Short-circuits: the flag is read and cleared only inside the quiet window, for a
                // network failure with no extension.
                val shouldSwallow = now() < UBlockOrigin.quietUntil && (
                    if (ext != null) ext.id == "uBlock0@raymondhill.net" &&
                        ext.getMetadata()?.downloadUrl ==
                        "https://addons.mozilla.org/android/downloads/latest/uBlock0@raymondhill.net/latest.xpi"
                    else networkFailure && UBlockOrigin.failureUnclaimed.also { UBlockOrigin.failureUnclaimed = false }
                )
                if (shouldSwallow) {
                    // swallowed: don't surface this install's "can't add" alert
                } else {
                    dispatch(action); return
                }
            }

            else -> {
                // A prompt of any other type: pass through untouched.
                dispatch(action); return
            }
        }

        // Reached only when the prompt was swallowed; answer the permission prompt.
        if (prompt is WebExtensionPromptRequest.AfterInstallation.Permissions.Required) {
            // The action was dropped, so this is the only answer this permission prompt receives.
            prompt.onConfirm(
                PermissionPromptResponse(true, true, false),
            )
        }
    }
}
