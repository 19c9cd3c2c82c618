package org.mozilla.fenix.dejavu.browser

import mozilla.components.support.base.log.logger.Logger

/**
 * The protections of the privacy settings page, each with the engine prefs behind it. A
 * protection whose pref a policy fixes is shown as managed.
 */
enum class Protection(val prefs: List<String>) {
    HTTPS_ONLY(listOf("dom.security.https_only_mode", "dom.security.https_only_mode_pbm")),
    SECURE_DNS(listOf("network.trr.mode", "network.trr.uri", "network.trr.custom_uri")),
    STRICT_DNS(listOf("network.trr.mode")),
    DNS_EXCEPTIONS(listOf("network.trr.excluded-domains")),
    TRACKING_CONTENT(listOf("privacy.trackingprotection.enabled", "privacy.trackingprotection.pbmode.enabled")),
    CROSS_SITE_COOKIES(listOf("network.cookie.cookieBehavior")),
    CRYPTOMINERS(listOf("privacy.trackingprotection.cryptomining.enabled")),
    KNOWN_FINGERPRINTERS(listOf("privacy.trackingprotection.fingerprinting.enabled")),
    SUSPECTED_FINGERPRINTERS(listOf("privacy.fingerprintingProtection", "privacy.fingerprintingProtection.pbmode")),
    REDIRECT_TRACKERS(listOf("privacy.purge_trackers.enabled")),
    LINK_TRACKING(listOf("privacy.query_stripping.enabled", "privacy.query_stripping.enabled.pbmode")),
    GLOBAL_PRIVACY_CONTROL(listOf("privacy.globalprivacycontrol.enabled")),
    SITE_FIXES(listOf("privacy.trackingprotection.allow_list.baseline.enabled", "privacy.trackingprotection.allow_list.convenience.enabled")),
    JIT(JitAndWebGl.JIT_PREFS),
    WEBGL(listOf("webgl.disabled")),
    DIRECT_CALLS(CallsAndLocation.RELAY_ONLY_PREFS),
    ;

    companion object {
        val logger = Logger("Protection")
    }
}

/** Which tabs a protection applies to. */
enum class ProtectedTabs { ALL, PRIVATE, OFF }

/** Which site fixes (allow-listed trackers) load: all, the major ones only, or none. */
enum class SiteFixes { ALL, MAJOR, OFF }
