/*
 * Holds the seven texts of the terms of service card. Each property asks the variables for its key
 * and, on a null, resolves the matching default holder against the variables' context. The
 * secondary constructor takes the holders one by one and packs them into Defaults. toJSONObject
 * reads every property, so it resolves all seven texts.
 */
package org.mozilla.fenix.nimbus

import org.json.JSONObject
import org.mozilla.experiments.nimbus.NullVariables
import org.mozilla.experiments.nimbus.StringHolder
import org.mozilla.experiments.nimbus.Variables
import org.mozilla.experiments.nimbus.internal.FMLObjectInterface

/**
 * Texts of the terms of service card. A text missing from the variables falls back to its default
 * holder, resolved against the variables' context.
 */
class TermsOfServiceData(
    val _variables: Variables,
    val _defaults: Defaults,
) : FMLObjectInterface {
    /**
     * Each text is computed once, on first read, and kept for the life of the instance.
     */
    val subtitle: String by lazy { text("subtitle", _defaults.subtitle) }
    val lineOneText: String by lazy { text("line-one-text", _defaults.lineOneText) }
    val lineOneLinkText: String by lazy { text("line-one-link-text", _defaults.lineOneLinkText) }
    val lineTwoText: String by lazy { text("line-two-text", _defaults.lineTwoText) }
    val lineTwoLinkText: String by lazy { text("line-two-link-text", _defaults.lineTwoLinkText) }
    val lineThreeText: String by lazy { text("line-three-text", _defaults.lineThreeText) }
    val lineThreeLinkText: String by lazy { text("line-three-link-text", _defaults.lineThreeLinkText) }

    /**
     * Any non-null value from getText wins, so only a missing key, read as null, reaches the
     * default.
     */
    private fun text(key: String, default: StringHolder) = _variables.getText(key) ?: default.toString(_variables.context)

    /**
     * Every parameter has a default, so callers can pass only the holders they need; the variables
     * default to NullVariables.instance.
     */
    constructor(
        variables: Variables = NullVariables.instance,
        subtitle: StringHolder = StringHolder(null, ""),
        lineOneText: StringHolder = StringHolder(null, ""),
        lineOneLinkText: StringHolder = StringHolder(null, ""),
        lineTwoText: StringHolder = StringHolder(null, ""),
        lineTwoLinkText: StringHolder = StringHolder(null, ""),
        lineThreeText: StringHolder = StringHolder(null, ""),
        lineThreeLinkText: StringHolder = StringHolder(null, ""),
    ) : this(
        variables,
        Defaults(subtitle, lineOneText, lineOneLinkText, lineTwoText, lineTwoLinkText, lineThreeText, lineThreeLinkText),
    )

    override fun toJSONObject(): JSONObject = JSONObject(
        mapOf(
            "subtitle" to subtitle,
            "line-one-text" to lineOneText,
            "line-one-link-text" to lineOneLinkText,
            "line-two-text" to lineTwoText,
            "line-two-link-text" to lineTwoLinkText,
            "line-three-text" to lineThreeText,
            "line-three-link-text" to lineThreeLinkText,
        ),
    )

    /**
     * The fallback holders, one per text, in the same order as the properties.
     */
    data class Defaults(
        val subtitle: StringHolder,
        val lineOneText: StringHolder,
        val lineOneLinkText: StringHolder,
        val lineTwoText: StringHolder,
        val lineTwoLinkText: StringHolder,
        val lineThreeText: StringHolder,
        val lineThreeLinkText: StringHolder,
    )
}
