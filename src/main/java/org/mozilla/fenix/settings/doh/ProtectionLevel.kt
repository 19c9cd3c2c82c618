package org.mozilla.fenix.settings.doh

/** How DNS over HTTPS is used: the engine's default, preferred, required, or not at all. */
enum class ProtectionLevel { Default, Increased, Max, Off }
