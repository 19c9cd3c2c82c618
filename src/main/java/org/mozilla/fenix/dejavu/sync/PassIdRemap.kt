package org.mozilla.fenix.dejavu.sync

import kotlin.jvm.functions.Function2

// Replaces the value [from] with [to], leaving any other value as it is.
internal class PassIdRemap(private val from: String, private val to: String) : Function2<String, String, String> {
    /**
     * The key is ignored. Only values equal to from are replaced.
     */
    override fun invoke(key: String, v: String) = if (v == from) to else v
}
