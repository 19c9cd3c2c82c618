/*
 * Builds the channel-id map by merging the Nimbus variables' "channel-id" string map with the
 * defaults; if that variable is absent, the defaults are used alone.
 */
package org.mozilla.fenix.dejavu.menu

import org.mozilla.experiments.nimbus.internal.mergeWith
import org.mozilla.fenix.nimbus.SearchExtraParams

internal class ChannelIdParams(
    private val params: SearchExtraParams,
) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        val variables = params._variables
        val defaults = params._defaults
        return variables.getStringMap("channel-id")?.mergeWith(defaults.channelId) ?: defaults.channelId
    }
}
