package org.mozilla.fenix.dejavu.sync

/**
 * The three channels may be decimals. Alpha and percent channels are not captured.
 */
object CssColors {
    /** Matches CSS rgb()/rgba() and captures the three color channels. */
    @JvmField
    val rgbFunction = Regex("""rgba?\(\s*([\d.]+)[\s,]+([\d.]+)[\s,]+([\d.]+).*\)""")
}
