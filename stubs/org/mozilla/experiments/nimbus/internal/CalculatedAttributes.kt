// Stand-in for the experiments SDK's calculated targeting attributes: days since install, and the language
// and region of a language tag. It keeps no record of updates, so the days since update stay unknown.
package org.mozilla.experiments.nimbus.internal

import java.util.Locale
import java.util.concurrent.TimeUnit

data class CalculatedAttributes(
    val daysSinceInstall: Int?,
    val daysSinceUpdate: Int?,
    val language: String?,
    val region: String?,
)

fun getCalculatedAttributes(installationDate: Long, dbPath: String, locale: String): CalculatedAttributes {
    val tag = Locale.forLanguageTag(locale)
    return CalculatedAttributes(
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installationDate).toInt(),
        null,
        tag.language.ifEmpty { null },
        tag.country.ifEmpty { null },
    )
}
