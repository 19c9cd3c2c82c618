/*
 * Passes the account and device set straight to DejavuSync.refreshedDevices and returns its result
 * unchanged.
 */
package org.mozilla.fenix.dejavu.sync

import mozilla.components.concept.sync.Device
import mozilla.components.concept.sync.OAuthAccount

private suspend fun refreshDevicesFor(account: OAuthAccount, devices: Set<Device>) =
    DejavuSync.refreshedDevices(account, devices)
