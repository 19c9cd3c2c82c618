// Stand-in for the browser components' email-relay eligibility store: whether the account may use email masks.
package mozilla.components.service.fxrelay.eligibility

/** Whether the signed-in account may use email masks. */
sealed interface EligibilityState

/** The account may use email masks. */
data object Eligible : EligibilityState

/** No account is signed in, or it may not use email masks. */
data object Ineligible : EligibilityState

/** What the store holds. */
data class RelayEligibilityState(val eligibilityState: EligibilityState = Ineligible)

/** Holds the relay eligibility; with no sign-in service here, it stays as first set. */
class RelayEligibilityStore(val state: RelayEligibilityState = RelayEligibilityState())
