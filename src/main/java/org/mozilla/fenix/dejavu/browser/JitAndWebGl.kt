/*
 * Switches the JavaScript JIT tiers and WebGL through engine preferences, sending every value in
 * one setBrowserPrefs call on the default branch.
 */
package org.mozilla.fenix.dejavu.browser

import mozilla.components.concept.engine.Engine
import mozilla.components.concept.engine.preferences.Branch
import mozilla.components.concept.engine.preferences.SetBrowserPreference
import mozilla.components.support.base.log.logger.Logger

internal object JitAndWebGl {

    val logger = Logger("JitAndWebGl")

    /**
     * Every name here gets jitEnabled as-is, so adding one puts it under the same switch.
     */
    val JIT_PREFS = listOf(
        "javascript.options.baselinejit",
        "javascript.options.ion",
        "javascript.options.jithints",
        "javascript.options.native_regexp",
        "javascript.options.wasm_optimizingjit",
    )

    /**
     * Sets the SpiderMonkey JIT prefs and `webgl.disabled` on the default branch as a single batch.
     */
    fun apply(engine: Engine, jitEnabled: Boolean, webGlEnabled: Boolean) {
        // WebGL's pref is inverted: webGlEnabled = false writes webgl.disabled = true. Errors are
        // only logged; apply returns nothing either way.
        engine.setBrowserPrefs(
            listOf(SetBrowserPreference("webgl.disabled", !webGlEnabled, Branch.DEFAULT)) +
                JIT_PREFS.map { SetBrowserPreference(it, jitEnabled, Branch.DEFAULT) },
            onSuccess = {},
            onError = { logger.error("Could not set the JIT and WebGL prefs", it) },
        )
    }
}
