package org.mozilla.fenix.dejavu.welcome
