package org.mozilla.fenix.dejavu.features
