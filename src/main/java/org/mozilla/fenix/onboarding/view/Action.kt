package org.mozilla.fenix.onboarding.view

/** A button's action on an onboarding or prompt card: what a tap on it runs. */
class Action(val onClick: () -> Unit)
