// Stand-in for the components library's web extension (add-on) concept.
package mozilla.components.concept.engine.webextension

import mozilla.components.concept.engine.EngineSession

/** An installed add-on. Content scripts talk to the app through registered message handlers. */
open class WebExtension(val id: String, val url: String, private val metadata: Metadata? = null) {
    /** What is known of the add-on from its listing. */
    data class Metadata(val name: String? = null, val downloadUrl: String? = null)

    private val handlers = mutableMapOf<Pair<String, EngineSession>, MessageHandler>()

    fun getMetadata(): Metadata? = metadata

    /** Lets [messageHandler] receive what the content script named [name] sends from [session]. */
    fun registerContentMessageHandler(name: String, session: EngineSession, messageHandler: MessageHandler) =
        synchronized(handlers) { handlers[name to session] = messageHandler }

    fun hasContentMessageHandler(name: String, session: EngineSession): Boolean =
        synchronized(handlers) { (name to session) in handlers }

    /** The port that the content script named [name] opened in [session]: none, as this engine runs no scripts. */
    fun getConnectedPort(name: String, session: EngineSession): Port? = null
}

/** Receives messages from an add-on's scripts. */
interface MessageHandler {
    fun onPortMessage(message: Any, port: Port) = Unit
    fun onPortDisconnected(port: Port) = Unit
}

/** A connection to an add-on's script, in [engineSession] for a content script. */
open class Port(val engineSession: EngineSession? = null) {
    /** Sends [message] to the script at the other end. */
    open fun postMessage(message: org.json.JSONObject) = Unit
}

/** How an add-on install was started. */
enum class InstallationMethod { MANAGER }

/** The user's answer to an add-on's permission prompt. */
data class PermissionPromptResponse(
    val isPermissionsGranted: Boolean,
    val isPrivateModeGranted: Boolean = false,
    val isTechnicalAndInteractionDataGranted: Boolean = false,
)

sealed class WebExtensionInstallException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    class NetworkFailure(cause: Throwable? = null) : WebExtensionInstallException("Network failure", cause)
}
