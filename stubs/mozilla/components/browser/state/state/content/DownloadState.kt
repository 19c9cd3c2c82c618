// Stand-in for the components library's download state.
package mozilla.components.browser.state.state.content

import mozilla.components.concept.fetch.Response
import java.util.UUID

data class DownloadState(
    val url: String,
    val fileName: String? = null,
    val contentType: String? = null,
    val contentLength: Long? = null,
    val currentBytesCopied: Long = 0,
    val status: Status = Status.INITIATED,
    val skipConfirmation: Boolean = false,
    val private: Boolean = false,
    /** The response whose body is saved, when the download was already fetched. */
    val response: Response? = null,
    /** The folder the file goes to; empty for the default downloads folder. */
    val directoryPath: String = "",
    val id: String = UUID.randomUUID().toString(),
) {
    enum class Status { INITIATED, DOWNLOADING, PAUSED, CANCELLED, FAILED, COMPLETED }
}
