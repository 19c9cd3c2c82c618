// Stand-in for the web engine's autocomplete types: a saved address and the option offering it.
package org.mozilla.geckoview

class Autocomplete private constructor() {
    /** An address the engine can fill into a form. */
    class Address(
        val guid: String?,
        val name: String,
        val streetAddress: String,
        val postalCode: String,
        val country: String,
        val tel: String,
        val email: String,
    )

    /** One entry of an autocomplete prompt. */
    open class SelectOption<T>(val value: T)

    class AddressSelectOption(value: Address) : SelectOption<Address>(value)
}
