package org.mozilla.fenix.dejavu.sync

/** Why sync does not run. */
enum class DejavuSyncProblem {
    NOT_SET_UP, NOT_TURNED_ON, NEEDS_UPDATE, SIGN_IN_REQUIRED, OFFLINE, SERVER, CHOOSE, NEED_TAB_SYNC, NO_FIREFOX,
}
