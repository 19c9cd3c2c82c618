// Stand-in for the components library's signed-in account; the stand-in account service never
// has one.
package mozilla.components.concept.sync

interface OAuthAccount
