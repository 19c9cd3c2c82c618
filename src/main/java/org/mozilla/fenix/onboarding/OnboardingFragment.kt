package org.mozilla.fenix.onboarding

import androidx.fragment.app.Fragment

/** The onboarding screen. */
class OnboardingFragment : Fragment()
