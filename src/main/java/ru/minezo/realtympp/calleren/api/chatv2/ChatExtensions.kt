/*
 * Small extension helpers that pad single-digit numbers with a leading zero, upper-case a file
 * extension, and parse nullable strings into Double, falling back to 0.0.
 */
package ru.minezo.realtympp.calleren.api.chatv2

fun Int.toDateString(): String {
    return if (this < 10) "0$this" else this.toString()
}

fun String.getFileExtUppercase(): String {
    // Takes the text after the last dot, so "a.b.pdf" gives "PDF"; a name without a dot gives an
    // empty string.
    return substringAfterLast(".", "").uppercase()
}

fun String?.toDoubleSafely(): Double {
    return if (this == null) 0.0 else try {
        toDouble()
    } catch (e: NumberFormatException) {
        0.0
    }
}
