package org.mozilla.fenix.dejavu.containers

/**
 * Returns regular first and temporary second; temporaries sort by name length, then name, so tmp2
 * precedes tmp10.
 */
fun Collection<ContainerRecord>.splitTemporary(): Pair<List<ContainerRecord>, List<ContainerRecord>> =
    partition { it.showsAsTemporary }.let { (temporary, regular) ->
        regular to temporary.sortedWith(compareBy({ it.name.length }, { it.name }))
    }

/** Recognizes temporary container names (tmp1, tmp2, ...). */
val TEMPORARY_NAME: Regex = Regex("tmp\\d+")
