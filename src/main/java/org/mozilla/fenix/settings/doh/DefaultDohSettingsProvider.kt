package org.mozilla.fenix.settings.doh

import mozilla.components.concept.engine.Engine
import org.mozilla.fenix.utils.Settings

/**
 * Reads and stores the DNS over HTTPS choice: the level and the provider are kept in [settings]
 * and handed to the [engine]'s settings.
 */
class DefaultDohSettingsProvider(
    private val engine: Engine,
    private val settings: Settings,
) {
    /** The built-in resolvers offered. */
    val defaultProviders: List<Provider> = listOf(
        Provider.BuiltIn("https://mozilla.cloudflare-dns.com/dns-query", "Cloudflare"),
        Provider.BuiltIn("https://dns.nextdns.io", "NextDNS"),
    )

    val selectedProtectionLevel: ProtectionLevel
        get() = when (settings.getDohSettingsMode()) {
            Engine.DohSettingsMode.DEFAULT -> ProtectionLevel.Default
            Engine.DohSettingsMode.INCREASED -> ProtectionLevel.Increased
            Engine.DohSettingsMode.MAX -> ProtectionLevel.Max
            Engine.DohSettingsMode.OFF -> ProtectionLevel.Off
        }

    /** The resolver in use, or null while DNS over HTTPS is not used. */
    val selectedProvider: Provider?
        get() {
            val level = selectedProtectionLevel
            if (level == ProtectionLevel.Off || level == ProtectionLevel.Default) return null
            val url = settings.dohProviderUrl.ifEmpty { return null }
            return defaultProviders.firstOrNull { it.url == url } ?: Provider.Custom(url)
        }

    /** Stores [level] with [provider] (none for Off) and applies both to the engine. */
    fun setProtectionLevel(level: ProtectionLevel, provider: Provider?) {
        val mode = when (level) {
            ProtectionLevel.Default -> Engine.DohSettingsMode.DEFAULT
            ProtectionLevel.Increased -> Engine.DohSettingsMode.INCREASED
            ProtectionLevel.Max -> Engine.DohSettingsMode.MAX
            ProtectionLevel.Off -> Engine.DohSettingsMode.OFF
        }
        settings.dohSettingsMode = mode.name
        settings.dohProviderUrl = provider?.url.orEmpty()
        engine.settings.dohSettingsMode = mode
        engine.settings.dohProviderUrl = settings.dohProviderUrl
    }
}
