/*
 * Returns the URL argument of the password generator dialog when invoked.
 */
package org.mozilla.fenix.nimbus

import mozilla.components.feature.prompts.login.PasswordGeneratorDialogFragment

/**
 * Login Url
 */
class PasswordGeneratorUrlAction(
    private val fragment: PasswordGeneratorDialogFragment
) : (() -> String?) {
    override fun invoke(): String? {
        // If the URL argument is missing, this gives an empty string.
        return fragment.safeArguments.getString("URL", "")
    }
}
