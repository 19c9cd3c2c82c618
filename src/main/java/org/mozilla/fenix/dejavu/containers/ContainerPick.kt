/*
 * Identifies a container choice by a string key: a specific container carries its contextId in the
 * key, while the no-container and temporary choices use fixed keys.
 */
package org.mozilla.fenix.dejavu.containers

sealed interface ContainerPick {
    val key: String

    data class Container(val contextId: String) : ContainerPick {
        /**
         * For example, contextId "abc" gives the key "container:abc".
         */
        override val key: String
            get() = "container:$contextId"
    }

    data object NoContainer : ContainerPick {
        override val key: String = "none"
    }

    data object Temporary : ContainerPick {
        override val key: String = "temporary"
    }
}
