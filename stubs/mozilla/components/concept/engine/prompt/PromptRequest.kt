// Stand-in for the components library's prompt requests: what a page asks the user.
package mozilla.components.concept.engine.prompt

import java.security.Principal
import mozilla.components.concept.storage.Address

sealed class PromptRequest {
    /** The site [host] asks for a client certificate; [onComplete] gets the chosen alias or null. */
    data class CertificateRequest(
        val host: String,
        val issuers: Array<out Principal>?,
        val onComplete: (String?) -> Unit,
    ) : PromptRequest()

    /** A request the user can dismiss without answering. */
    interface Dismissible {
        val onDismiss: () -> Unit
    }

    /** A form asks which of [addresses] to fill; [onConfirm] gets the chosen one. */
    data class SelectAddress(
        val addresses: List<Address>,
        val onConfirm: (Address) -> Unit,
        override val onDismiss: () -> Unit,
    ) : PromptRequest(), Dismissible
}
