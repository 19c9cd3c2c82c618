// Stand-in for the components library's prompt requests: what a page asks the user.
package mozilla.components.concept.engine.prompt

import java.security.Principal

sealed class PromptRequest {
    /** The site [host] asks for a client certificate; [onComplete] gets the chosen alias or null. */
    data class CertificateRequest(
        val host: String,
        val issuers: Array<out Principal>?,
        val onComplete: (String?) -> Unit,
    ) : PromptRequest()
}
