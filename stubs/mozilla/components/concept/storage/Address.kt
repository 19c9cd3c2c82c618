// Stand-in for the components library's stored address, as the address prompts offer it.
package mozilla.components.concept.storage

data class Address(
    val guid: String,
    val name: String,
    val streetAddress: String,
    val postalCode: String,
    val country: String,
    val tel: String,
    val email: String,
)
