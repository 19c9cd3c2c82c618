// Stand-in for the components library's add-on prompt requests (what the UI asks the user).
package mozilla.components.browser.state.state.extension

import mozilla.components.concept.engine.webextension.PermissionPromptResponse
import mozilla.components.concept.engine.webextension.WebExtension
import mozilla.components.concept.engine.webextension.WebExtensionInstallException

sealed class WebExtensionPromptRequest {
    sealed class AfterInstallation(open val extension: WebExtension?) : WebExtensionPromptRequest() {
        /**
         * This stub has only the Required permissions request; the library also has an Optional
         * one, for permissions an add-on asks for after it is installed.
         */
        sealed class Permissions(extension: WebExtension?) : AfterInstallation(extension) {
            /** The add-on asks for [permissions]; the answer goes to [onConfirm]. */
            data class Required(
                override val extension: WebExtension?,
                val permissions: List<String>,
                val onConfirm: (PermissionPromptResponse) -> Unit,
            ) : Permissions(extension)
        }
        data class PostInstallation(override val extension: WebExtension?) : AfterInstallation(extension)
    }

    sealed class BeforeInstallation(open val extension: WebExtension?) : WebExtensionPromptRequest() {
        data class InstallationFailed(
            override val extension: WebExtension?,
            val exception: WebExtensionInstallException,
        ) : BeforeInstallation(extension)
    }
}
