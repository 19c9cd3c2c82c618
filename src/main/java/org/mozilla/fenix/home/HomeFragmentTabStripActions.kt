package org.mozilla.fenix.home

import androidx.navigation.fragment.findNavController

/** The home tab strip's plus: the browser opens to search or type an address. */
internal class HomeFragmentExternalSyntheticLambda34(private val homeFragment: HomeFragment, private val classId: Byte) : () -> Unit {
    override fun invoke() = HomeFragmentClickHandler { homeFragment.findNavController() }.onSearch()
}

/** A tab closed from the home tab strip: the home stays as it is. */
internal class HomeFragmentExternalSyntheticLambda35(private val homeFragment: HomeFragment, private val classId: Byte) : (Boolean) -> Unit {
    override fun invoke(isPrivate: Boolean) = Unit
}

/** The last tab closed from the home tab strip: the home is already showing. */
internal class HomeFragmentExternalSyntheticLambda36 : (Boolean) -> Unit {
    override fun invoke(isPrivate: Boolean) = Unit
}

/** A tab chosen on the home tab strip (the strip has selected it): the browser opens on it. */
internal class HomeFragmentExternalSyntheticLambda37(private val homeFragment: HomeFragment, private val classId: Byte) : (String) -> Unit {
    override fun invoke(key: String) = HomeFragmentClickHandler { homeFragment.findNavController() }.openTab(key)
}
