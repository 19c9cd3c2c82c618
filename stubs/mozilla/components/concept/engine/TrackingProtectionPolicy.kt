// Stand-in for the components library's tracking protection policy: what the engine blocks.
package mozilla.components.concept.engine

/**
 * The trackers blocked, the cookies refused, and whether the allow lists let site fixes load.
 * [privateOnly] lists the categories blocked in private tabs only.
 */
data class TrackingProtectionPolicy(
    val trackingCategories: Set<TrackingCategory>,
    val privateOnly: Set<TrackingCategory>,
    val cookiePolicy: CookiePolicy,
    val allowListBaseline: Boolean,
    val allowListConvenience: Boolean,
) {
    enum class TrackingCategory { CONTENT, CRYPTOMINING, FINGERPRINTING, SUSPECTED_FINGERPRINTING }

    enum class CookiePolicy { ACCEPT_ALL, ACCEPT_NON_TRACKERS, ACCEPT_VISITED, ACCEPT_ONLY_FIRST_PARTY, ACCEPT_NONE, ACCEPT_FIRST_PARTY_AND_ISOLATE_OTHERS }
}
