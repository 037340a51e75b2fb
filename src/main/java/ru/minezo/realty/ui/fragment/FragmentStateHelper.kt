package ru.minezo.realty.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.minezo.realty.core.utils.StartType

/**
 * Keeps the saved state of each bottom tab's fragment, so a tab shows what it showed when the user
 * comes back to it. The whole map goes into the activity's own saved state through
 * saveHelperState/restoreHelperState.
 */
class FragmentStateHelper(private val fragmentManager: FragmentManager) {
    private val fragmentSavedStates = mutableMapOf<String, Fragment.SavedState?>()

    /**
     * Only a fragment that is in the manager can be saved; for any other the call does nothing.
     */
    fun saveState(fragment: Fragment, key: StartType.Companion.BOTTOM_FRAGMENT) {
        if (fragment.isAdded) {
            fragmentSavedStates[key.name] = fragmentManager.saveFragmentInstanceState(fragment)
        }
    }

    /**
     * Hands the stored state to a fragment that is about to be added again.
     */
    fun restoreState(fragment: Fragment, key: StartType.Companion.BOTTOM_FRAGMENT) {
        if (fragment.isAdded) return
        fragmentSavedStates[key.name]?.let { fragment.setInitialSavedState(it) }
    }

    fun saveHelperState(): Bundle {
        val state = Bundle()
        fragmentSavedStates.forEach { (key, fragmentState) -> state.putParcelable(key, fragmentState) }
        return state
    }

    fun restoreHelperState(savedState: Bundle) {
        fragmentSavedStates.clear()
        savedState.keySet().forEach { key ->
            fragmentSavedStates[key] = savedState.getParcelable(key)
        }
    }
}
