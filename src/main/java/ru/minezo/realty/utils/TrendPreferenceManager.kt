/*
 * Saves and reads long and boolean values under string keys in a single SharedPreferences file
 * opened in mode 0, which is private. The companion object holds key names and one constant
 * number, and reads fall back to defaults when a key was never saved.
 */
package ru.minezo.realty.utils

import android.content.Context

class TrendPreferenceManager {

    companion object {
        val SHOWED_ONBOARDING_VERSION = "SHOW_ONBOARDING_VERSION"
        /**
         * Kept as a Long so it can be compared with getLongPrefference results, which are 0 for a
         * key that was never saved.
         */
        val LATEST_ONBOARDING_VERSION = 2L
        val FIRST_UNAUTHORIZED_START = "FIRST_UNAUTHORIZED_START"
        val CAN_SHOW_RESERVED_FLATS = "CAN_SHOW_RESERVED_FLATS"
        val ONBOARDING_CHAT = "ONBOARDING_CHAT"
    }
    private val PREFFERENCES_NAME = "ObriLinOptions"

    fun saveLongPrefference(context: Context, name: String, data: Long) {
        val prefs = context.getSharedPreferences(PREFFERENCES_NAME, 0)
        val editor = prefs.edit()
        editor.putLong(name, data)
        // Writes synchronously and blocks the calling thread until the value is stored.
        editor.commit()
    }

    fun getLongPrefference(context: Context, name: String): Long {
        val prefs = context.getSharedPreferences(PREFFERENCES_NAME, 0);

        // Returns 0 when the key is absent.
        return prefs.getLong(name, 0)
    }

    fun saveBooleanPrefference(context: Context, name: String, data: Boolean) {
        val prefs = context.getSharedPreferences(PREFFERENCES_NAME, 0)
        val editor = prefs.edit()
        editor.putBoolean(name, data)
        editor.commit()
    }

    fun getBooleanPrefference(
        context: Context, name: String,
        defaultValue: Boolean = false
    ): Boolean {
        val prefs = context.getSharedPreferences(PREFFERENCES_NAME, 0);

        // Returns defaultValue, which is false unless given, when the key is absent.
        return prefs.getBoolean(name, defaultValue)
    }
}
