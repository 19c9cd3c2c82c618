/*
 * Builds navigation actions that leave the browser screen for the menu, settings, trust panel and
 * tab management destinations, and packs each action's arguments into a Bundle under fixed string
 * keys. Each nested data class pairs a navigation action id with an arguments getter. The
 * companion's factory functions build these classes and return them typed only as NavDirections,
 * ready to hand to a navigation controller. Arguments that are not strings or primitives are
 * checked at runtime for Parcelable or Serializable, stored to match, and rejected with an
 * exception if they are neither.
 */
package org.mozilla.fenix.browser

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable
import java.security.cert.X509Certificate

import mozilla.components.browser.state.state.content.PermissionHighlightsState
import mozilla.components.concept.engine.permission.SitePermissions

import org.mozilla.fenix.NavGraphDirections
import org.mozilla.fenix.R
import org.mozilla.fenix.components.menu.MenuAccessPoint
import org.mozilla.fenix.components.metrics.MetricsUtils
import org.mozilla.fenix.tabstray.redux.state.Page
import org.mozilla.fenix.tabstray.ui.AccessPoint

/**
 * The private constructor means this class is never instantiated; callers use only the nested
 * classes and the companion functions.
 */
class BrowserFragmentDirections private constructor() {
    data class ActionBrowserFragmentToMenuFragment(
        val accessPoint: MenuAccessPoint
    ) : NavDirections {
        /**
         * The destination screen reads its arguments for this action under the keys written below,
         * so a renamed key must change on both sides.
         */
        override val actionId: Int = R.id.action_browserFragment_to_menuFragment

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST", "PARCELABLE_DOESNT_DESCRIBE_CONTENTS")
            get() {
                val result = Bundle()
                // The check runs against the declared class, not the runtime value. A Java enum
                // takes the Serializable branch, because every enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(MenuAccessPoint::class.java)) {
                    result.putParcelable("accessPoint", this.accessPoint as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MenuAccessPoint::class.java)) {
                    result.putSerializable("accessPoint", this.accessPoint as java.io.Serializable)
                } else {
                    // This failure happens when arguments is read, not when the action is
                    // constructed.
                    throw UnsupportedOperationException(MenuAccessPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionBrowserFragmentToSettingsFragment(
        val preferenceToScrollTo: String?,
        val searchInProgress: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_browserFragment_to_settingsFragment

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST", "PARCELABLE_DOESNT_DESCRIBE_CONTENTS")
            get() {
                val result = Bundle()
                // Unlike the other actions, this one uses snake_case keys. A null
                // preferenceToScrollTo is stored as a null string under its key rather than
                // leaving the key out.
                result.putString("preference_to_scroll_to", this.preferenceToScrollTo)
                // When the caller omits it, false is stored, matching the constructor default.
                result.putBoolean("search_in_progress", this.searchInProgress)
                return result
            }
    }

    @Suppress("MaxLineLength")
    data class ActionBrowserFragmentToTrustPanelFragment(
        val sessionId: String,
        val title: String,
        val url: String,
        val isSecured: Boolean,
        val sitePermissions: SitePermissions? = null,
        val certificate: X509Certificate? = null,
        val permissionHighlights: PermissionHighlightsState,
        val isTrackingProtectionEnabled: Boolean,
        val isLocalPdf: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_browserFragment_to_trustPanelFragment

        @Suppress("MaxLineLength", "PARCELABLE_DOESNT_DESCRIBE_CONTENTS", "UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Keys here match the property names exactly.
                result.putString("sessionId", this.sessionId)
                result.putString("title", this.title)
                result.putString("url", this.url)
                result.putBoolean("isSecured", this.isSecured)
                // The cast is to a nullable type, so a null sitePermissions, which is the default,
                // passes the cast and is stored as null instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(SitePermissions::class.java)) {
                    result.putParcelable("sitePermissions", this.sitePermissions as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SitePermissions::class.java)) {
                    result.putSerializable(
                        "sitePermissions",
                        this.sitePermissions as Serializable?
                    )
                } else {
                    throw UnsupportedOperationException(SitePermissions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // X509Certificate extends java.security.cert.Certificate, which implements
                // Serializable, so the certificate, or null, is written with putSerializable.
                if (Parcelable::class.java.isAssignableFrom(X509Certificate::class.java)) {
                    result.putParcelable("certificate", this.certificate as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(X509Certificate::class.java)) {
                    result.putSerializable("certificate", this.certificate as Serializable?)
                } else {
                    throw UnsupportedOperationException(X509Certificate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // permissionHighlights is non-null, but the same nullable cast pattern is applied
                // and the value is stored under the same routing rules.
                if (Parcelable::class.java.isAssignableFrom(PermissionHighlightsState::class.java)) {
                    result.putParcelable(
                        "permissionHighlights",
                        this.permissionHighlights as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(
                        PermissionHighlightsState::class.java)) {
                    result.putSerializable("permissionHighlights",
                        this.permissionHighlights as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        PermissionHighlightsState::class.java.name + " must implement Parcelable " +
                            "or Serializable or must be an Enum.")
                }
                // Both trailing flags are stored as plain booleans and have no defaults, so
                // callers must always supply them.
                result.putBoolean("isTrackingProtectionEnabled",
                    this.isTrackingProtectionEnabled)
                result.putBoolean("isLocalPdf", this.isLocalPdf)
                return result
            }
    }

    /**
     * Factory functions return the concrete actions as NavDirections. The tab management action
     * forwards to the global action with every other positional argument fixed to false or null,
     * so its argument order must match that constructor's parameter order.
     */
    companion object {
        /**
         * @param directPage the page to show initially
         */
        fun actionGlobalTabManagementFragment(directPage: Page,
                                              accessPoint: AccessPoint = AccessPoint.None,
                                              source: MetricsUtils.Source = MetricsUtils.Source.NONE
        ): NavDirections = NavGraphDirections.ActionGlobalTabManagementFragment(
            false,
            directPage,
            accessPoint,
            null,
            null,
            source,
            false,
            false
        )

        /**
         * Wraps the access point only; a failing type check surfaces later, when arguments is
         * read.
         */
        fun actionBrowserFragmentToMenuFragment(
            accessPoint: MenuAccessPoint
        ): NavDirections = ActionBrowserFragmentToMenuFragment(accessPoint)

        /**
         * The default here repeats the data class default and must be kept in step with it.
         */
        fun actionBrowserFragmentToSettingsFragment(
            preferenceToScrollTo: String?,
            searchInProgress: Boolean = false
        ): NavDirections =
            ActionBrowserFragmentToSettingsFragment(preferenceToScrollTo,
                searchInProgress)

        /**
         * The null defaults for sitePermissions and certificate mirror the data class, so omitting
         * them stores null under both keys.
         */
        fun actionBrowserFragmentToTrustPanelFragment(
            sessionId: String,
            title: String,
            url: String,
            isSecured: Boolean,
            sitePermissions: SitePermissions? = null,
            certificate: X509Certificate? = null,
            permissionHighlights: PermissionHighlightsState,
            isTrackingProtectionEnabled: Boolean,
            isLocalPdf: Boolean
        ): NavDirections = ActionBrowserFragmentToTrustPanelFragment(sessionId, title, url,
            isSecured, sitePermissions, certificate, permissionHighlights,
                isTrackingProtectionEnabled, isLocalPdf)
    }
}
