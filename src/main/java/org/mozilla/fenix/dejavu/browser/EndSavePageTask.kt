package org.mozilla.fenix.dejavu.browser

/**
 * A [Runnable] which calls [SavePage.end] with `success = false`.
 *
 * @property id See [SavePage.end].
 */
internal class EndSavePageTask(private val id: String) : Runnable {
  override fun run() {
    // Has no effect if the copy has already ended.
    SavePage.end(id, success = false)
  }
}
