/*
 * Exposes Klock's Russian locale as an extension property, KlockLocale.russian.
 */
package calleren.utils

import com.soywiz.klock.KlockLocale
import com.soywiz.klock.locale.RussianKlockLocale

val KlockLocale.Companion.russian
    get() = RussianKlockLocale.Companion
