// Stand-in for the telemetry SDK's metric lifetimes.
package mozilla.telemetry.glean.internal

enum class Lifetime { PING, APPLICATION }
