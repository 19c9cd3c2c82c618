package org.mozilla.fenix.onboarding

import android.content.Context

/**
 * Keeps track of the app's onboarding.
 */
class FenixOnboarding(val context: Context)
