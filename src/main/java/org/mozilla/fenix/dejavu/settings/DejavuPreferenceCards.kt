package org.mozilla.fenix.dejavu.settings

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceFragmentCompat

/**
 * Renders XML preference screens as grouped cards while staying a real
 * [PreferenceFragmentCompat]: hides the default dividers and adds a [CardDecoration] once per list.
 */
class DejavuPreferenceCards : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Fragments that are not PreferenceFragmentCompat, or have no list yet, are left untouched.
     */
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, saved: Bundle?) {
        if (f !is PreferenceFragmentCompat) return
        val list = f.listView ?: return
        // Returns early if a CardDecoration is already attached, so the same list never gets a
        // second set of cards.
        for (i in 0 until list.itemDecorationCount) {
            if (list.getItemDecorationAt(i) is CardDecoration) return
        }
        // Default dividers are removed so that only the card decoration separates rows.
        f.setDivider(null)
        list.addItemDecoration(CardDecoration(list.context))
    }
}
