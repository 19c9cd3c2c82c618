package org.mozilla.fenix.dejavu.settings
