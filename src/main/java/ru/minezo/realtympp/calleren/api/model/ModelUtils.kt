/*
 * Companion helpers turn raw API values into app models. They normalize hex color strings, turn
 * server timestamp strings into a TrendLocalDate moved by the device's local UTC offset, and map
 * an error DTO to a BaseError with its incorrect fields.
 */
package ru.minezo.realtympp.calleren.api.model

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.parse

import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

import calleren.api.model.BaseError
import calleren.api.model.StandartBaseErrorDTO
import calleren.utils.Utils

class ModelUtils {

    companion object {
        @Deprecated("Устарело. Используй String.colorChecked")
        fun colorConverter(color:String?):String?{
            if (color == null) return null
            // A 4-character value gets each character after its first doubled, e.g. "#abc"
            // becomes "#aabbcc", and is returned without the hex check.
            if (color.length == 4) return "${color[0]}${color[1]}${color[1]}${color[2]}${color[2]}${color[3]}${color[3]}"
            // Only 7-character values reach the hex check, so 9-character colors are rejected
            // here.
            if (color.length != 7) return null
            // A valid color starts with '#' and is followed by hex digits
            val isColor = color[0] == '#' && run {
                // Non-hex digits make toLong throw, and that exception goes up to the caller
                // instead of producing null.
                color.substring(1).toLong(16)
                if (color.length != 7 && color.length != 9) throw IllegalArgumentException("Unknown color")
                true
            }
            if (!isColor) return null
            return color
        }

        fun dateConverter(incomeDate:String?):TrendLocalDate?{
            // Both null and the literal text "null" produce null.
            if (incomeDate == null || incomeDate == "null") return null
            val date = TrendLocalDate()
            // 2000-12-31 is parsed as 2000-12-30. Comparing the strings afterward tells whether
            // this swap happened, so the day can be set back to 31.
            val fixedNewAnyDate = incomeDate.replace("2000-12-31","2000-12-30")
            val parse = DateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .parse(fixedNewAnyDate.replace(Regex("\\.[0-9]+Z"),""))
            date.day = parse.local.dayOfMonth
            if (fixedNewAnyDate != incomeDate) date.day = 31
            date.hours = parse.local.hours
            date.minutes = parse.local.minutes
            date.seconds = parse.local.seconds
            date.month0 = parse.local.month0
            date.month1 = parse.local.month1
            date.year = parse.local.yearInt
            date.originalDate = incomeDate
            date.monthName = Utils.getMonthFromInt(date.month1)
            // Adds the device's current UTC offset in minutes, for example 180 at +03:00.
            date.addMinute(DateTimeTz.nowLocal().offset.totalMinutesInt)
            // The quarter uses month1 after the shift, so month 8 gives 3; months 1 to 3 fall into
            // the else branch and give 1.
            date.quarter = when (date.month1){
                4,5,6 -> 2
                7,8,9 -> 3
                10,11,12 -> 4
                else -> 1
            }
            return date
        }

        fun errorConverter(error: StandartBaseErrorDTO?):BaseError{
            val e = BaseError()
            // A null DTO or missing fields fall back to code 99999 and "Unknown error". Each entry
            // in params becomes one IncorrectFields.
            e.errorCode = error?.code ?: 99999
            e.errorMessage = error?.descriptionText ?: "Unknown error"
            (error?.params ?: HashMap()).forEach { (s, t) ->
                e.incorrectFields.add(BaseError.IncorrectFields(s,t))
            }
            return e
        }
    }
}
