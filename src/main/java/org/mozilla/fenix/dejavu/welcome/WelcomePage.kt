package org.mozilla.fenix.dejavu.welcome

/** The welcome flow's pages, in the order they are shown (see WelcomePageContent). */
enum class WelcomePage { INTRO, SEARCH, LOOK, BARS, THEME, ADS, DEFAULT, SYNC }
