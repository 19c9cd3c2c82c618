package org.mozilla.fenix.dejavu.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

public class DejavuHomeKtExternalSyntheticLambda43(
    changed: Int,
    @JvmField public val active: Boolean,
) : Function2<Composer, Int, Any> {

    override fun invoke(composer: Composer, force: Int): Any {
        // Passing 1 sets the force bit, so EssentialsDropBar recomposes on this restart instead of
        // skipping.
        val flags = updateChangedFlags(1)
        EssentialsDropBar(active, composer, flags)
        return Unit
    }
}
