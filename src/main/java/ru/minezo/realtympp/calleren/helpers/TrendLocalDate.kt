/*
 * Stores a date and time as separate mutable integer fields and keeps the month both zero-based
 * (month0) and one-based (month1). The add methods carry overflow upward: seconds into minutes,
 * minutes into hours, hours into days, days into months through getMonthDays, and months into
 * years. They handle both positive and negative steps. The formatters pad the fields to two
 * digits. getFormattedDateUTC first shifts a copy by the device's current UTC offset. Fields set
 * directly are not synchronised, so callers must keep month0, month1 and quarter consistent
 * themselves.
 */
package ru.minezo.realtympp.calleren.helpers

import com.soywiz.klock.DateTimeTz

class TrendLocalDate {
    var originalDate: String? = null
    @Deprecated(message = "Не использовать")
    var unixTime: Long = 0

    var hours: Int = 0
    var minutes: Int = 0
    var seconds: Int = 0
    var day = 0
    var month0 = 0
    var month1 = 1
    var year = 0
    var quarter: Int = 0
    /**
     * When the stored name is null or blank, returns the Russian name for month0; an out-of-range
     * month0 returns the stored value.
     */
    var monthName: String? = ""
        get() {
            return if (field.isNullOrBlank()) {
                when (month0) {
                    0 -> "Январь"
                    1 -> "Февраль"
                    2 -> "Март"
                    3 -> "Апрель"
                    4 -> "Май"
                    5 -> "Июнь"
                    6 -> "Июль"
                    7 -> "Август"
                    8 -> "Сентябрь"
                    9 -> "Октябрь"
                    10 -> "Ноябрь"
                    11 -> "Декабрь"
                    else -> field
                }
            } else field
        }

    /**
     * For example, year 2023, month1 3, day 7 and 9:05:00 give 2023-03-07T09:05:00Z. The Z is
     * appended without any offset conversion, and year is not padded.
     */
    fun getFormattedDate(): String = "$year-${if (month1 < 10) "0"+month1 else ""+month1}-${if (day < 10) "0"+day else ""+day}T${if (hours < 10) "0"+hours else ""+hours}:${if (minutes < 10) "0"+minutes else ""+minutes}:${if (seconds < 10) "0"+seconds else ""+seconds}Z"

    fun getFormattedDateUTC(): String {
        // Shifts a copy, so this instance is left unchanged.
        val fullDate = TrendLocalDate().also {
            it.hours = hours
            it.minutes = minutes
            it.seconds = seconds
            it.day = day
            it.month0 = month0
            it.month1 = month1
            it.year = year
            it.quarter = quarter
            it.monthName = monthName
            // Both branches subtract the offset in minutes, so +180 turns 14:30 into 11:30. The
            // offset is read at call time, not at this date.
            it.addMinute(if (DateTimeTz.nowLocal().offset.positive) -(
                DateTimeTz.nowLocal().offset.totalMinutesInt
            ) else -(DateTimeTz.nowLocal().offset.totalMinutesInt))
        }
        val result = "${fullDate.year}-${if (fullDate.month1 < 10) "0" + fullDate.month1 else "" + fullDate.month1}-${if (fullDate.day < 10) "0" + fullDate.day else "" + fullDate.day}T${if (fullDate.hours < 10) "0" + fullDate.hours else "" + fullDate.hours}:${if (fullDate.minutes < 10) "0" + fullDate.minutes else "" + fullDate.minutes}:${if (fullDate.seconds < 10) "0" + fullDate.seconds else "" + fullDate.seconds}Z"
        return result
    }

    /**
     * Gives dd.MM.yy. Years from 2000 on drop 2000, and earlier years drop 1000; the result is not
     * padded, so 2005 prints as 5.
     */
    fun getSimpleFrotmaDate(): String = "${if (day < 10) "0"+day else ""+day}.${if (month1 < 10) "0"+month1 else ""+month1}.${year.let { if (it >= 2000) it-2000 else it-1000 }}"

    fun addYear(value: Int) {
        year += value
    }

    fun addMonth(value: Int) {
        // Wraps month0 into 0..11 and carries whole years. For example, month0 10 plus 3 gives 1
        // and adds one to the year, with month1 2 and quarter 1.
        month0 += value
        if (value > 0) {
            while (month0 > 11) {
                month0 -= 12
                addYear(1)
            }
        }
        if (value < 0) {
            while (month0 < 0) {
                month0 += 12
                addYear(-1)
            }
        }
        month1 = month0 + 1
        when(month1) {
            in 4..6 -> quarter = 2
            in 7..9 -> quarter = 3
            in 10..12 -> quarter = 4
            else -> quarter = 1
        }
    }

    /**
     * Going backwards steps back a month first, so the borrowed days come from the previous month.
     * For example, March 1 minus one day in a non-leap year gives February 28.
     */
    fun addDay(value: Int) {
        day += value
        if (value > 0) {
            while (day > getMonthDays()) {
                day -= getMonthDays()
                addMonth(1)
            }
        }
        if (value < 0) {
            while (day < 1) {
                addMonth(-1)
                day += getMonthDays()
            }
        }
    }

    fun addHour(value: Int) {
        hours += value
        if (value > 0) {
            while (hours > 23) {
                hours -= 24
                addDay(1)
            }
        }
        if (value < 0) {
            while (hours < 0) {
                hours += 24
                addDay(-1)
            }
        }
    }

    fun addMinute(value: Int) {
        minutes += value
        if (value > 0) {
            while (minutes > 59) {
                minutes -= 60
                addHour(1)
            }
        }
        if (value < 0) {
            while (minutes < 0) {
                minutes += 60
                addHour(-1)
            }
        }
    }
    fun addSeconds(value: Int) {
        seconds += value
        if (value > 0) {
            while (seconds > 59) {
                seconds -= 60
                addMinute(1)
            }
        }
        if (value < 0) {
            while (seconds < 0) {
                seconds += 60
                addMinute(-1)
            }
        }
    }

    /**
     * Reads month1, not month0. A year divisible by 4 is a leap year unless it is divisible by 100
     * and not by 400, so 2000 gives 29 and 1900 gives 28.
     */
    fun getMonthDays(): Int = when(month1) {
        1, 3, 5, 7, 8, 10, 12 -> 31
        else -> when(month1) {
            2 -> if (year%4 == 0) {
                if (year%100 != 0) 29
                else if (year%400 == 0) 29
                else 28
            } else 28
            else -> 30
        }
    }
}
