/*
 * Zero-argument function that forwards each call to onClick and returns its result.
 */
package org.mozilla.fenix.browser.tabstrip

class TabStripLambda18(private val onClick: Function0<Any>, classId: Byte) : Function0<Any> {
    override fun invoke(): Any {
        return onClick.invoke()
    }
}
