// Stand-in for the components library's string helpers for URLs.
package mozilla.components.support.ktx.kotlin

private val schemed = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:\\S+$")
private val hostLike = Regex("^(localhost|[\\p{L}\\p{N}-]+(\\.[\\p{L}\\p{N}-]+)*\\.[\\p{L}]{2,}|\\d{1,3}(\\.\\d{1,3}){3}|\\[[0-9a-fA-F:]+])(:\\d+)?([/?#]\\S*)?$")

/** Whether this text is an address: one with a scheme (http:, about:, ...) or a host name, without spaces. */
fun String.isUrl(): Boolean = trim().let { hostLike.matches(it) || schemed.matches(it) }

/** Trims this address and adds "http://" when it has no scheme ("example.org:8080" has none). */
fun String.toNormalizedUrl(): String {
    val text = trim()
    return if (schemed.matches(text) && !hostLike.matches(text)) text else "http://$text"
}

/** The scheme, host and port of this address (e.g. "https://example.org:8080"), or null without a host. */
fun String.getOrigin(): String? {
    val uri = runCatching { java.net.URI(this) }.getOrNull() ?: return null
    val host = uri.host ?: return null
    return uri.scheme + "://" + host + if (uri.port != -1) ":${uri.port}" else ""
}

/** Whether this is a content: address (a local file served by an app). */
fun String.isContentUrl(): Boolean = startsWith("content://")
