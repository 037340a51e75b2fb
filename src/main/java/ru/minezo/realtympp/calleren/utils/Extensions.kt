/*
 * Helpers that parse URL query parameters into a map, and format numbers and epoch milliseconds as
 * zero-padded UTC date text.
 */
package ru.minezo.realtympp.calleren.utils

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Gives the text after the first '?', cut at any second one, and null when there is no '?'.
 */
fun String.filterUrlParams(): String? {
    return this.split("?").getOrNull(1)
}

/**
 * Pairs with a blank or missing value are dropped, and a repeated key keeps its last value, so
 * "a=1&b=&a=2" gives {a=2}.
 */
fun String.splitParameters(): Map<String, String> {
    return this.split("&")
        .flatMap {
            val list = it.split("=")
            if (list.size > 1) {
                if (list.getOrNull(1)?.isBlank() == false) {
                    listOf(list[0] to list[1])
                } else {
                    listOf()
                }
            } else {
                listOf()
            }
        }.toMap()
}

@JvmName("toDateStringOf") fun toDateString(value: Int): String = value.toDateString()

fun Int.toDateString(): String {
    return if (this < 10) "0$this" else this.toString()
}

fun Long?.toDateString(): String {
    // A null value counts as epoch zero, and the output reads dd.MM.yyyy HH:mm:ss.
    val date = Instant.fromEpochMilliseconds(this ?: 0L).toLocalDateTime(TimeZone.UTC)

    return "${date.dayOfMonth.toDateString()}." +
            "${date.monthNumber.toDateString()}." +
            "${date.year} " +
            "${date.hour.toDateString()}:" +
            "${date.minute.toDateString()}:" +
            date.second.toDateString()
}
