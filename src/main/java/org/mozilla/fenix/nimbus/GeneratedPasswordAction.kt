/*
 * Reads the generated password from the password generator dialog's arguments when invoked.
 */
package org.mozilla.fenix.nimbus

import mozilla.components.feature.prompts.login.PasswordGeneratorDialogFragment

/**
 * Return generated password
 */
class GeneratedPasswordAction(
    private val fragment: PasswordGeneratorDialogFragment
) : (() -> String?) {
    override fun invoke(): String? {
        // If the GENERATED_PASSWORD argument is missing, this gives an empty string rather than
        // null.
        return fragment.safeArguments.getString(
                "GENERATED_PASSWORD",
                ""
        )
    }
}
