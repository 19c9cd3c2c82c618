/*
 * Fixes the build's channel at Release, so isDebug is false.
 */
package org.mozilla.fenix

/**
 * The build's release channel.
 */
enum class ReleaseChannel {
    Debug, Release;

    val isDebug: Boolean
        get() = this == Debug
}

object Config {
    val channel = ReleaseChannel.Release
}
