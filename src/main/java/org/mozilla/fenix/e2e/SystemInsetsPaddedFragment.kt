package org.mozilla.fenix.e2e

/**
 * Marks a fragment whose content stays clear of the system bars.
 */
interface SystemInsetsPaddedFragment
