package org.mozilla.fenix.dejavu.browser

import mozilla.components.browser.state.state.TabSessionState

/**
 * - With `0`, logs that the extension that saves pages could not be installed.
 * - Otherwise, returns `[url, loading]` of a tab.
 */
internal class SavePageCallback(private val kind: Byte) : (Any?) -> Any? {

  /**
   * Kind 0 expects a Throwable, any other kind a TabSessionState; another param type throws.
   */
  override fun invoke(param: Any?): Any? = when (kind) {
    0.toByte() -> {
      val throwable = param as Throwable
      SavePage.logger.error("Could not install the extension that saves pages", throwable)
      Unit
    }
    else -> {
      val tab = param as TabSessionState
      arrayOf(
        tab.content.url,
        tab.content.loading,
      )
    }
  }
}
