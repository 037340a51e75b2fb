package calleren.utils

import com.soywiz.klock.KlockLocale

/**
 * Lets callers write KlockLocale.russian; returns the single RussianKlockLocale companion object.
 */
val KlockLocale.Companion.russian
    get() = RussianKlockLocale.Companion
