/*
 * Reads and writes long and boolean values in one named SharedPreferences file, keyed by names the
 * caller passes, such as the companion constants. Each save commits synchronously. Each read opens
 * the file again and returns a default when the key is absent.
 */
package ru.minezo.realty.core.utils

import android.content.Context
import android.content.SharedPreferences

class TrendPreferenceManager {
    private val PREFFERENCES_NAME = "ObriLinOptions"
    fun saveLongPrefference(context: Context, name: String, value: Long) {
        // Mode 0 is Context.MODE_PRIVATE.
        val pref: SharedPreferences = context.getSharedPreferences(PREFFERENCES_NAME, 0)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putLong(name, value)
        // commit blocks until the value is written, and its success result is discarded.
        editor.commit()
    }

    fun getLongPrefference(context: Context, name: String): Long {
        val pref: SharedPreferences = context.getSharedPreferences(PREFFERENCES_NAME, 0)
        // A key that was never saved reads as 0.
        return pref.getLong(name, 0)
    }

    fun saveBooleanPrefference(context: Context, name: String, value: Boolean) {
        val pref: SharedPreferences = context.getSharedPreferences(PREFFERENCES_NAME, 0)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putBoolean(name, value)
        editor.commit()
    }

    fun getBooleanPrefference(context: Context, name: String, defaultValue: Boolean = false): Boolean {
        val pref: SharedPreferences = context.getSharedPreferences(PREFFERENCES_NAME, 0)
        return pref.getBoolean(name, defaultValue)
    }

    companion object {
        /**
         * This entry is a Long value, not a preference key like the other entries.
         */
        val LATEST_ONBOARDING_VERSION = 2L
        val SHOWED_ONBOARDING_VERSION = "SHOW_ONBOARDING_VERSION"
        val FIRST_UNAUTHORIZED_START = "FIRST_UNAUTHORIZED_START"
        val ONBOARDING_CHAT = "ONBOARDING_CHAT"
        val CAN_SHOW_RESERVED_FLATS = "CAN_SHOW_RESERVED_FLATS"
    }

}
