package ru.minezo.realtympp.garvitia

import io.ktor.http.ContentType
import io.ktor.http.defaultForFilePath
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toLocalDateTime
import calleren.utils.Utils

private val offsetAtEnd = Regex("(Z|[+-]\\d{2}:\\d{2})$")

/**
 * The server's date-time as UTC wall time: "2024-03-31T00:00:00.000Z" (or with an offset) is moved
 * to UTC, a value without a zone is taken as it stands, a date alone gives its midnight.
 */
fun String.parseLocalDateTime(): LocalDateTime {
    val text = trim()
    return when {
        text.length <= 10 -> LocalDate.parse(text).atTime(0, 0)
        offsetAtEnd.containsMatchIn(text) -> Instant.parse(text).toLocalDateTime(TimeZone.UTC)
        else -> LocalDateTime.parse(text.replace(' ', 'T'))
    }
}

@JvmName("parseLocalDateTimeOf") fun parseLocalDateTime(value: String): LocalDateTime = value.parseLocalDateTime()

/**
 * Quarter of the year, "1".."4".
 */
fun LocalDateTime.quarter(): String = ((monthNumber - 1) / 3 + 1).toString()

/**
 * In the device's locale with the given number of decimals: 4.52 with 1 gives "4,5" in Russian.
 */
fun Double.formatDefault(digits: Int): String = String.format(Locale.getDefault(), "%.${digits}f", this)

/**
 * First letters of at most two words, upper case: "anna maria lee" gives "AM"; null gives "".
 */
fun String?.toInitials(): String = orEmpty().split(" ").filter { it.isNotBlank() }.take(2).map { it.first() }.joinToString("").uppercase()

private val avatarColors = listOf(
    "#E57373", "#F06292", "#BA68C8", "#9575CD", "#7986CB", "#64B5F6",
    "#4DD0E1", "#4DB6AC", "#81C784", "#FFB74D", "#A1887F"
)

/**
 * One of the 11 chat avatar colours ("#RRGGBB"), picked from the id as the notification avatar does.
 */
fun String?.toAvatarColor(): String = avatarColors[Utils.getHashCodeToString(this, avatarColors.size)]

/**
 * "+7 912 345-67-89" or "79123456789" gives "+7 (912) 345-67-89".
 */
fun String.maskPhone(): String = Utils.maskString("+# (###) ###-##-##", replace("[^0-9]".toRegex(), ""))

fun Long.toLocalizedByteSize(): String = Utils.getLocalizedSize(this)

fun Int.toLocalizedByteSize(): String = Utils.getLocalizedSize(this.toLong())

/**
 * The content type of a file name by its extension; application/octet-stream when unknown.
 */
fun String.toContentType(): ContentType = ContentType.defaultForFilePath(this)
