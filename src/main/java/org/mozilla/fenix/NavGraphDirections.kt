/*
 * Defines navigation actions, each pairing an action id from the navigation graph with the
 * arguments its destination reads. A caller gets a NavDirections from a companion factory and
 * hands it to the navigation controller, which reads actionId and then the arguments getter. That
 * getter builds a new Bundle on every read from the values stored at construction. Object
 * arguments go in as Parcelable or Serializable after a runtime check on their declared class, so
 * the key's form, and any exception, appear only when arguments is read. Each action class
 * compares and hashes by its stored values, so actions with equal arguments are equal.
 */
package org.mozilla.fenix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import java.security.cert.X509Certificate
import mozilla.components.browser.state.state.content.PermissionHighlightsState
import mozilla.components.concept.engine.permission.SitePermissions
import org.mozilla.fenix.components.accounts.FenixFxAEntryPoint
import org.mozilla.fenix.components.metrics.MetricsUtils.Source
import org.mozilla.fenix.tabstray.redux.state.Page
import org.mozilla.fenix.tabstray.ui.AccessPoint

/**
 * Holds the navigation actions that can be used from anywhere in the graph. The private
 * constructor leaves the companion factories as the only entry point. Most action classes are
 * private, so callers see them only as NavDirections; the home and tab management actions are
 * also built directly.
 */
public class NavGraphDirections private constructor() {
  /**
   * Each factory passes its parameters straight through in declaration order and checks or changes
   * none of them, so a null or empty string reaches the destination as given.
   */
  public companion object {

    /**
     * The three object arguments are only stored here. Whether each can go into a Bundle is
     * decided when arguments is read, so the action is built even for a type that fits neither
     * form, and the failure comes at navigation.
     */
    public fun actionGlobalTrustPanelFragment(
      sessionId: String,
      title: String,
      url: String,
      isSecured: Boolean,
      sitePermissions: SitePermissions?,
      certificate: X509Certificate?,
      permissionHighlights: PermissionHighlightsState,
      isTrackingProtectionEnabled: Boolean,
      isLocalPdf: Boolean,
    ): NavDirections = ActionGlobalTrustPanelFragment(sessionId, title, url, isSecured,
        sitePermissions, certificate, permissionHighlights, isTrackingProtectionEnabled, isLocalPdf)

    /**
     * The id is stored under the key microsurvey_id, not under the parameter name.
     */
    public fun actionGlobalMicrosurveyDialog(microsurveyId: String): NavDirections =
        ActionGlobalMicrosurveyDialog(microsurveyId)

    /**
     * Only the guid is a parameter; the returned action also always carries
     * requiresSnackbarPaddingForToolbar set to true.
     */
    public fun actionGlobalBookmarkEditFragment(guidToEdit: String): NavDirections =
        ActionGlobalBookmarkEditFragment(guidToEdit)

    /**
     * The string is written as given under the key currentRoot, with no check for empty values.
     */
    public fun actionGlobalBookmarkFragment(currentRoot: String): NavDirections =
        ActionGlobalBookmarkFragment(currentRoot)

    /**
     * The result's class is public, so callers can also build it with the same eight values;
     * searchAccessPoint is stored under the key search_access_point.
     */
    public fun actionGlobalTabManagementFragment(
      enterMultiselect: Boolean,
      page: Page,
      accessPoint: AccessPoint,
      sessionToDelete: String?,
      sessionToStartSearchFor: String?,
      searchAccessPoint: Source,
      focusOnAddressBar: Boolean,
      startVoiceSearch: Boolean,
    ): NavDirections = ActionGlobalTabManagementFragment(enterMultiselect, page, accessPoint,
        sessionToDelete, sessionToStartSearchFor, searchAccessPoint, focusOnAddressBar,
        startVoiceSearch)

    /**
     * A null activeSessionId is written to the Bundle as a null string rather than being left out.
     */
    public fun actionGlobalTabHistoryDialogFragment(activeSessionId: String?): NavDirections =
        ActionGlobalTabHistoryDialogFragment(activeSessionId)

    /**
     * Only webExtensionId must be non-null; a null url or name is stored as a null string under
     * its key.
     */
    public fun actionGlobalWebExtensionActionOptionsPageFragment(
      optionsPageUrl: String?,
      webExtensionName: String?,
      webExtensionId: String,
    ): NavDirections = ActionGlobalWebExtensionActionOptionsPageFragment(optionsPageUrl,
        webExtensionName, webExtensionId)

    /**
     * Both strings may be null and are then written as null values; the Boolean is stored as
     * given.
     */
    public fun actionGlobalExternalAppBrowser(
      activeSessionId: String?,
      webAppManifestUrl: String?,
      isSandboxCustomTab: Boolean,
    ): NavDirections = ActionGlobalExternalAppBrowser(activeSessionId, webAppManifestUrl,
        isSandboxCustomTab)

    /**
     * Builds a home action whose session strings are always null and whose two flags are always
     * false. For example, actionStartupHome(Source.NONE) gives the same Bundle as
     * actionGlobalHome(), but its action id is R.id.action_startup_home.
     */
    public fun actionStartupHome(searchAccessPoint: Source): NavDirections =
        ActionStartupHome(searchAccessPoint)

    /**
     * Every parameter has a default, so actionGlobalHome() goes home with null sessions,
     * Source.NONE and both flags false. The source parameter lands in the searchAccessPoint
     * property and is written under search_access_point.
     */
    public fun actionGlobalHome(
      sessionToDelete: String? = null,
      sessionToStartSearchFor: String? = null,
      source: Source = Source.NONE,
      focusOnAddressBar: Boolean = false,
      startVoiceSearch: Boolean = false,
    ): NavDirections = ActionGlobalHome(sessionToDelete, sessionToStartSearchFor, source,
        focusOnAddressBar, startVoiceSearch)

    /**
     * The action writes entrypoint with putSerializable and no runtime check, so this type has to
     * be Serializable for the code to compile.
     */
    public fun actionGlobalTurnOnSync(entrypoint: FenixFxAEntryPoint): NavDirections =
        ActionGlobalTurnOnSync(entrypoint)

    /**
     * This action uses the same activeSessionId key as the tab history and external app actions,
     * but has its own action id.
     */
    public fun actionGlobalBrowser(activeSessionId: String?): NavDirections =
        ActionGlobalBrowser(activeSessionId)

    /**
     * The value goes under preference_to_scroll_to; a null is stored as a null string.
     */
    public fun actionGlobalCustomizationFragment(preferenceToScrollTo: String?): NavDirections =
        ActionGlobalCustomizationFragment(preferenceToScrollTo)
  }

  /**
   * Each of the nine constructor values is written to exactly one Bundle key of the same name.
   */
  private class ActionGlobalTrustPanelFragment(
    public val sessionId: String,
    public val title: String,
    public val url: String,
    public val isSecured: Boolean,
    public val sitePermissions: SitePermissions?,
    public val certificate: X509Certificate?,
    public val permissionHighlights: PermissionHighlightsState,
    public val isTrackingProtectionEnabled: Boolean,
    public val isLocalPdf: Boolean,
  ) : NavDirections {
    /**
     * The navigation controller looks up this action id in the graph and passes the arguments
     * below to the destination it leads to.
     */
    public override val actionId: Int = R.id.action_global_trustPanelFragment

    /**
     * The property has no backing field, so each read builds a new Bundle. Changing a returned
     * Bundle does not change this action or later reads.
     */
    public override val arguments: Bundle
      /**
       * The suppression covers the casts to Parcelable and Serializable below, which the compiler
       * cannot prove will succeed. The isAssignableFrom check before each cast picks the branch
       * the declared class supports.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putString("title", this.title)
        result.putString("url", this.url)
        result.putBoolean("isSecured", this.isSecured)
        // The check is on the declared class SitePermissions, not on the value, so every instance
        // takes the same branch, including a null one.
        if (Parcelable::class.java.isAssignableFrom(SitePermissions::class.java)) {
          // Casting to the nullable Parcelable lets a null sitePermissions through, so null is
          // stored under the key.
          result.putParcelable("sitePermissions", this.sitePermissions as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SitePermissions::class.java)) {
          result.putSerializable("sitePermissions", this.sitePermissions as Serializable?)
        } else {
          // The exception is thrown from the getter, so it appears when the controller reads
          // arguments, not when the action is built.
          throw UnsupportedOperationException(SitePermissions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // java.security.cert.Certificate implements Serializable, so X509Certificate takes the
        // Serializable branch, and a null certificate is stored as null.
        if (Parcelable::class.java.isAssignableFrom(X509Certificate::class.java)) {
          result.putParcelable("certificate", this.certificate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(X509Certificate::class.java)) {
          result.putSerializable("certificate", this.certificate as Serializable?)
        } else {
          throw UnsupportedOperationException(X509Certificate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // permissionHighlights is non-null, so these casts are to non-null types and, unlike the
        // two fields above, null never reaches this key.
        if (Parcelable::class.java.isAssignableFrom(PermissionHighlightsState::class.java)) {
          result.putParcelable("permissionHighlights", this.permissionHighlights as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PermissionHighlightsState::class.java)) {
          result.putSerializable("permissionHighlights", this.permissionHighlights as Serializable)
        } else {
          throw UnsupportedOperationException(PermissionHighlightsState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Booleans are written directly and need no type check.
        result.putBoolean("isTrackingProtectionEnabled", this.isTrackingProtectionEnabled)
        result.putBoolean("isLocalPdf", this.isLocalPdf)
        return result
      }

    /**
     * Compares all nine values. sitePermissions and certificate use their own equals, and two
     * nulls count as equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalTrustPanelFragment) return false
      if (this.sessionId != other.sessionId) return false
      if (this.title != other.title) return false
      if (this.url != other.url) return false
      if (this.isSecured != other.isSecured) return false
      if (this.sitePermissions != other.sitePermissions) return false
      if (this.certificate != other.certificate) return false
      if (this.permissionHighlights != other.permissionHighlights) return false
      if (this.isTrackingProtectionEnabled != other.isTrackingProtectionEnabled) return false
      if (this.isLocalPdf != other.isLocalPdf) return false
      return true
    }

    /**
     * Folds the values in constructor order with multiplier 31, and a null adds 0. A Boolean adds
     * 1231 for true and 1237 for false, so two actions that differ only in isLocalPdf have hashes
     * 6 apart.
     */
    public override fun hashCode(): Int {
      var result = sessionId.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + url.hashCode()
      result = 31 * result + isSecured.hashCode()
      result = 31 * result + (sitePermissions?.hashCode() ?: 0)
      result = 31 * result + (certificate?.hashCode() ?: 0)
      result = 31 * result + permissionHighlights.hashCode()
      result = 31 * result + isTrackingProtectionEnabled.hashCode()
      result = 31 * result + isLocalPdf.hashCode()
      return result
    }

    /**
     * Lists every value in constructor order, including url and certificate.
     */
    public override fun toString(): String =
        "ActionGlobalTrustPanelFragment(sessionId=$sessionId, title=$title, url=$url, isSecured=$isSecured, sitePermissions=$sitePermissions, certificate=$certificate, permissionHighlights=$permissionHighlights, isTrackingProtectionEnabled=$isTrackingProtectionEnabled, isLocalPdf=$isLocalPdf)"
  }

  /**
   * Carries a single non-null survey id.
   */
  private class ActionGlobalMicrosurveyDialog(
    public val microsurveyId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_microsurvey_dialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination must read the key microsurvey_id, not microsurveyId.
        result.putString("microsurvey_id", this.microsurveyId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalMicrosurveyDialog) return false
      if (this.microsurveyId != other.microsurveyId) return false
      return true
    }

    /**
     * With one value, the hash is the id's own hash, which keeps it consistent with equals.
     */
    public override fun hashCode(): Int = microsurveyId.hashCode()

    public override fun toString(): String =
        "ActionGlobalMicrosurveyDialog(microsurveyId=$microsurveyId)"
  }

  /**
   * Equality and hashing depend only on guidToEdit, since the second argument never varies.
   */
  private class ActionGlobalBookmarkEditFragment(
    public val guidToEdit: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_bookmarkEditFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("guidToEdit", this.guidToEdit)
        // This argument has no constructor value; every edit action sends true.
        result.putBoolean("requiresSnackbarPaddingForToolbar", true)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalBookmarkEditFragment) return false
      if (this.guidToEdit != other.guidToEdit) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = guidToEdit.hashCode()
      // Adds the constant hash of true, 1231, so the result is always 31 times the guid's hash
      // plus 1231, wrapping on overflow. Equal guids still give equal hashes.
      result = 31 * result + true.hashCode()
      return result
    }

    /**
     * The fixed flag is printed as well, so the text matches the Bundle's contents.
     */
    public override fun toString(): String =
        "ActionGlobalBookmarkEditFragment(guidToEdit=$guidToEdit, requiresSnackbarPaddingForToolbar=true)"
  }

  /**
   * Carries one non-null string, written under the key currentRoot.
   */
  private class ActionGlobalBookmarkFragment(
    public val currentRoot: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_bookmarkFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("currentRoot", this.currentRoot)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalBookmarkFragment) return false
      if (this.currentRoot != other.currentRoot) return false
      return true
    }

    public override fun hashCode(): Int = currentRoot.hashCode()

    public override fun toString(): String = "ActionGlobalBookmarkFragment(currentRoot=$currentRoot)"
  }

  /**
   * Besides enterMultiselect, page and accessPoint, it carries the same session, search and voice
   * keys as ActionGlobalHome.
   */
  class ActionGlobalTabManagementFragment(
    public val enterMultiselect: Boolean,
    public val page: Page,
    public val accessPoint: AccessPoint,
    public val sessionToDelete: String?,
    public val sessionToStartSearchFor: String?,
    public val searchAccessPoint: Source,
    public val focusOnAddressBar: Boolean,
    public val startVoiceSearch: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_tabManagementFragment

    /**
     * Builds a new Bundle on each read from the eight stored values.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("enterMultiselect", this.enterMultiselect)
        // The runtime check on Page picks Parcelable or Serializable. If Page were neither, no
        // page entry would be written and no exception thrown, unlike in the trust panel action.
        if (Parcelable::class.java.isAssignableFrom(Page::class.java)) {
          result.putParcelable("page", this.page as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Page::class.java)) {
          result.putSerializable("page", this.page as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(AccessPoint::class.java)) {
          result.putParcelable("accessPoint", this.accessPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccessPoint::class.java)) {
          result.putSerializable("accessPoint", this.accessPoint as Serializable)
        }
        // Null session strings are written as null values, so the keys are present either way.
        result.putString("sessionToDelete", this.sessionToDelete)
        result.putString("sessionToStartSearchFor", this.sessionToStartSearchFor)
        // Uses search_access_point, the same key that ActionGlobalHome and ActionStartupHome
        // write.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
          result.putParcelable("search_access_point", this.searchAccessPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
          result.putSerializable("search_access_point", this.searchAccessPoint as Serializable)
        }
        result.putBoolean("focusOnAddressBar", this.focusOnAddressBar)
        result.putBoolean("startVoiceSearch", this.startVoiceSearch)
        return result
      }

    /**
     * Compares all eight values, and the nullable strings count null as equal to null.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalTabManagementFragment) return false
      if (this.enterMultiselect != other.enterMultiselect) return false
      if (this.page != other.page) return false
      if (this.accessPoint != other.accessPoint) return false
      if (this.sessionToDelete != other.sessionToDelete) return false
      if (this.sessionToStartSearchFor != other.sessionToStartSearchFor) return false
      if (this.searchAccessPoint != other.searchAccessPoint) return false
      if (this.focusOnAddressBar != other.focusOnAddressBar) return false
      if (this.startVoiceSearch != other.startVoiceSearch) return false
      return true
    }

    /**
     * Uses the same 31-based fold in constructor order; a null session string adds 0.
     */
    public override fun hashCode(): Int {
      var result = enterMultiselect.hashCode()
      result = 31 * result + page.hashCode()
      result = 31 * result + accessPoint.hashCode()
      result = 31 * result + (sessionToDelete?.hashCode() ?: 0)
      result = 31 * result + (sessionToStartSearchFor?.hashCode() ?: 0)
      result = 31 * result + searchAccessPoint.hashCode()
      result = 31 * result + focusOnAddressBar.hashCode()
      result = 31 * result + startVoiceSearch.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionGlobalTabManagementFragment(enterMultiselect=$enterMultiselect, page=$page, accessPoint=$accessPoint, sessionToDelete=$sessionToDelete, sessionToStartSearchFor=$sessionToStartSearchFor, searchAccessPoint=$searchAccessPoint, focusOnAddressBar=$focusOnAddressBar, startVoiceSearch=$startVoiceSearch)"
  }

  /**
   * Carries one nullable session id under the key activeSessionId.
   */
  private class ActionGlobalTabHistoryDialogFragment(
    public val activeSessionId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_tabHistoryDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("activeSessionId", this.activeSessionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalTabHistoryDialogFragment) return false
      if (this.activeSessionId != other.activeSessionId) return false
      return true
    }

    /**
     * A null id hashes to 0, which fits equals treating two nulls as equal.
     */
    public override fun hashCode(): Int = activeSessionId?.hashCode() ?: 0

    public override fun toString(): String =
        "ActionGlobalTabHistoryDialogFragment(activeSessionId=$activeSessionId)"
  }

  /**
   * Equality needs all three strings to match; a null url or name equals only another null.
   */
  private class ActionGlobalWebExtensionActionOptionsPageFragment(
    public val optionsPageUrl: String?,
    public val webExtensionName: String?,
    public val webExtensionId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_webExtensionActionOptionsPageFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("optionsPageUrl", this.optionsPageUrl)
        result.putString("webExtensionName", this.webExtensionName)
        result.putString("webExtensionId", this.webExtensionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalWebExtensionActionOptionsPageFragment) return false
      if (this.optionsPageUrl != other.optionsPageUrl) return false
      if (this.webExtensionName != other.webExtensionName) return false
      if (this.webExtensionId != other.webExtensionId) return false
      return true
    }

    public override fun hashCode(): Int {
      // Starts at 0 when optionsPageUrl is null. For example, with both nullable values null, the
      // result is just webExtensionId's hash, since 31 times 0 plus 0 is 0.
      var result = optionsPageUrl?.hashCode() ?: 0
      result = 31 * result + (webExtensionName?.hashCode() ?: 0)
      result = 31 * result + webExtensionId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionGlobalWebExtensionActionOptionsPageFragment(optionsPageUrl=$optionsPageUrl, webExtensionName=$webExtensionName, webExtensionId=$webExtensionId)"
  }

  /**
   * Carries a nullable session id, a nullable manifest url and the sandbox flag.
   */
  private class ActionGlobalExternalAppBrowser(
    public val activeSessionId: String?,
    public val webAppManifestUrl: String?,
    public val isSandboxCustomTab: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_external_app_browser

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("activeSessionId", this.activeSessionId)
        result.putString("webAppManifestUrl", this.webAppManifestUrl)
        result.putBoolean("isSandboxCustomTab", this.isSandboxCustomTab)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalExternalAppBrowser) return false
      if (this.activeSessionId != other.activeSessionId) return false
      if (this.webAppManifestUrl != other.webAppManifestUrl) return false
      if (this.isSandboxCustomTab != other.isSandboxCustomTab) return false
      return true
    }

    /**
     * Worked case: with both strings null and isSandboxCustomTab false, the steps give 0, then 0,
     * then 31 times 0 plus 1237, which is 1237.
     */
    public override fun hashCode(): Int {
      var result = activeSessionId?.hashCode() ?: 0
      result = 31 * result + (webAppManifestUrl?.hashCode() ?: 0)
      result = 31 * result + isSandboxCustomTab.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionGlobalExternalAppBrowser(activeSessionId=$activeSessionId, webAppManifestUrl=$webAppManifestUrl, isSandboxCustomTab=$isSandboxCustomTab)"
  }

  /**
   * Holds only the search access point; the other four home arguments are constants.
   */
  private class ActionStartupHome(
    public val searchAccessPoint: Source,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_startup_home

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Writes both session keys with null, so a destination finds them present with null
        // values, the same as with ActionGlobalHome's defaults.
        result.putString("sessionToDelete", null)
        result.putString("sessionToStartSearchFor", null)
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
          result.putParcelable("search_access_point", this.searchAccessPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
          result.putSerializable("search_access_point", this.searchAccessPoint as Serializable)
        }
        // Both flags are always false for this action.
        result.putBoolean("focusOnAddressBar", false)
        result.putBoolean("startVoiceSearch", false)
        return result
      }

    /**
     * Only searchAccessPoint varies, so it alone decides equality.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionStartupHome) return false
      if (this.searchAccessPoint != other.searchAccessPoint) return false
      return true
    }

    /**
     * Folds in the two constant false flags. With h as the access point's hash, (31h plus 1237)
     * times 31 plus 1237 gives 961h plus 39584, wrapping on overflow.
     */
    public override fun hashCode(): Int {
      var result = searchAccessPoint.hashCode()
      result = 31 * result + false.hashCode()
      result = 31 * result + false.hashCode()
      return result
    }

    /**
     * Shows the constant values too, so the text mirrors the Bundle.
     */
    public override fun toString(): String =
        "ActionStartupHome(sessionToDelete=null, sessionToStartSearchFor=null, searchAccessPoint=$searchAccessPoint, focusOnAddressBar=false, startVoiceSearch=false)"
  }

  /**
   * The session strings may be null and the other three values are required; defaults exist only
   * on the actionGlobalHome factory.
   */
  class ActionGlobalHome(
    public val sessionToDelete: String?,
    public val sessionToStartSearchFor: String?,
    public val searchAccessPoint: Source,
    public val focusOnAddressBar: Boolean,
    public val startVoiceSearch: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_home

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("sessionToDelete", this.sessionToDelete)
        result.putString("sessionToStartSearchFor", this.sessionToStartSearchFor)
        // Makes the same runtime choice of Parcelable or Serializable as the other home actions.
        // If Source were neither, search_access_point would be left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(Source::class.java)) {
          result.putParcelable("search_access_point", this.searchAccessPoint as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Source::class.java)) {
          result.putSerializable("search_access_point", this.searchAccessPoint as Serializable)
        }
        result.putBoolean("focusOnAddressBar", this.focusOnAddressBar)
        result.putBoolean("startVoiceSearch", this.startVoiceSearch)
        return result
      }

    /**
     * Compares all five values; unlike in ActionStartupHome, the strings and flags take part here.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalHome) return false
      if (this.sessionToDelete != other.sessionToDelete) return false
      if (this.sessionToStartSearchFor != other.sessionToStartSearchFor) return false
      if (this.searchAccessPoint != other.searchAccessPoint) return false
      if (this.focusOnAddressBar != other.focusOnAddressBar) return false
      if (this.startVoiceSearch != other.startVoiceSearch) return false
      return true
    }

    /**
     * For the all-default action this gives 961h plus 39584, the same hash as ActionStartupHome
     * with the same source. The two are still never equal, since each equals checks its own class.
     */
    public override fun hashCode(): Int {
      var result = sessionToDelete?.hashCode() ?: 0
      result = 31 * result + (sessionToStartSearchFor?.hashCode() ?: 0)
      result = 31 * result + searchAccessPoint.hashCode()
      result = 31 * result + focusOnAddressBar.hashCode()
      result = 31 * result + startVoiceSearch.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionGlobalHome(sessionToDelete=$sessionToDelete, sessionToStartSearchFor=$sessionToStartSearchFor, searchAccessPoint=$searchAccessPoint, focusOnAddressBar=$focusOnAddressBar, startVoiceSearch=$startVoiceSearch)"
  }

  /**
   * Carries one nullable session id under the key activeSessionId.
   */
  private class ActionGlobalBrowser(
    public val activeSessionId: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_browser

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("activeSessionId", this.activeSessionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalBrowser) return false
      if (this.activeSessionId != other.activeSessionId) return false
      return true
    }

    /**
     * A null id hashes to 0, which keeps the hash consistent with equals.
     */
    public override fun hashCode(): Int = activeSessionId?.hashCode() ?: 0

    public override fun toString(): String = "ActionGlobalBrowser(activeSessionId=$activeSessionId)"
  }

  /**
   * Carries a nullable preference key for the destination to scroll to.
   */
  private class ActionGlobalCustomizationFragment(
    public val preferenceToScrollTo: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_customizationFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle key uses underscores, unlike the property name.
        result.putString("preference_to_scroll_to", this.preferenceToScrollTo)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlobalCustomizationFragment) return false
      if (this.preferenceToScrollTo != other.preferenceToScrollTo) return false
      return true
    }

    public override fun hashCode(): Int = preferenceToScrollTo?.hashCode() ?: 0

    public override fun toString(): String =
        "ActionGlobalCustomizationFragment(preferenceToScrollTo=$preferenceToScrollTo)"
  }
  /**
   * Carries the account entry point and, unlike the other actions, writes its object argument
   * without a runtime type check.
   */
  private class ActionGlobalTurnOnSync(
    public val entrypoint: FenixFxAEntryPoint,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_turnOnSync

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // putSerializable takes a Serializable, so this line compiles only because
        // FenixFxAEntryPoint is Serializable. As a result, this argument cannot fail at read time
        // the way the trust panel's arguments can.
        result.putSerializable("entrypoint", this.entrypoint)
        return result
      }

    /**
     * Skips the identity shortcut the other classes use; the result is the same, because equality
     * rests only on entrypoint.
     */
    public override fun equals(other: Any?): Boolean =
        other is ActionGlobalTurnOnSync && this.entrypoint == other.entrypoint

    /**
     * Hashes only entrypoint, which matches the single value compared in equals.
     */
    public override fun hashCode(): Int = entrypoint.hashCode()

    public override fun toString(): String = "ActionGlobalTurnOnSync(entrypoint=$entrypoint)"
  }
}
