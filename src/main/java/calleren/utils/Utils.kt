/*
 * Stateless helpers held on a companion object: bucketing a string by its character codes,
 * applying an input mask, Russian month names and plural-form selection, colour-string expansion,
 * parsing timestamps into TrendLocalDate, human-readable byte sizes, annuity mortgage figures and
 * a status remapping. No member keeps state, so calls can come in any order. dateConverter uses
 * getMonthFromInt for the month name, and both mortgage overloads return MortgagePaymentResult.
 */
package calleren.utils

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.parse
import kotlin.math.pow
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

class Utils {

    companion object {

        /**
         * Sums the character codes onto a base of 400 and takes the remainder by maxVariants, with
         * null treated as "a". For example, "ab" with 4 variants gives 400+97+98=595, and 595 % 4
         * = 3. A non-positive maxVariants returns 0 before any modulo is taken.
         */
        fun getHashCodeToString(str: String?, maxVariants: Int): Int {
            if (maxVariants <= 0) {
                return 0
            }
            val string: String = str ?: "a"

            var iterator = 400
            string.forEach {
                iterator += it.code
            }
            return iterator % maxVariants
        }

        /**
         * Each maskSymbol in the mask takes the next character of value, and every other mask
         * character is copied as is. Output stops at the first mask slot that has no value left.
         * For example, mask "+7 (###) ###" with "91234" gives "+7 (912) 34". Characters of value
         * beyond the slots are dropped.
         */
        fun maskString(
            mask: String,
            value: String,
            maskSymbol: Char = '#'
        ): String {
            var index = 0
            val masked = StringBuilder()
            for (ch in mask) {
                if (ch == maskSymbol) {
                    // значение закончилось — дальше маску не выводим
                    if (index > value.length - 1) break
                    masked.append(value[index++])
                } else {
                    masked.append(ch)
                }
            }
            return masked.toString()
        }

        /**
         * Возвращает предыдущий квартал сдачи в формате «квартал.год»
         */
        fun getCompleteDeadline(): String {
            // Finds the current local quarter, then steps back one, wrapping from quarter 1 to
            // quarter 4 of the previous year. A date in May gives "1.<this year>", and one in
            // February gives "4.<last year>".
            val currentDate : DateTimeTz = DateTimeTz.nowLocal()
            var quarter = 1
            var year = currentDate.yearInt
            when (currentDate.month1) {
                1, 2, 3 -> quarter = 1
                4, 5, 6 -> quarter = 2
                7, 8, 9 -> quarter = 3
                10, 11, 12 -> quarter = 4
            }
            quarter--
            if (quarter == 0) {
                quarter = 4
                year--
            }
            return "$quarter.$year"
        }

        /**
         * Nominative Russian month name for 1..12, and an empty string for null or any other
         * number.
         */
        fun getMonthFromInt(month: Int?): String {
            return when (month) {
                1 -> "Январь"
                2 -> "Февраль"
                3 -> "Март"
                4 -> "Апрель"
                5 -> "Май"
                6 -> "Июнь"
                7 -> "Июль"
                8 -> "Август"
                9 -> "Сентябрь"
                10 -> "Октябрь"
                11 -> "Ноябрь"
                12 -> "Декабрь"
                else -> ""
            }
        }

        /**
         * Keys come back in the map's insertion order, because LinkedHashMap iterates in that
         * order.
         */
        fun getKeysOrder(map: LinkedHashMap<String, Any>): ArrayList<String> {
            val results: ArrayList<String> = arrayListOf()

            map.forEach { (time, _) ->
                results.add(time)
            }
            return results
        }

        /**
         * Returns a Russian plural category: 1 for "one", 2 for "few" and 0 for "many". Above 10,
         * the last two digits decide: 10..19 gives 0, otherwise the last digit is used. For
         * example, 21 gives 1, 112 gives 0 and 23 gives 2. Values up to 10, negatives included,
         * are checked directly, so any negative gives 0.
         */
        fun getPluralID(value: Int): Int {
            var number: String
            val numberTemp: Int = if (value > 10) {
                number = value.toString().substring(value.toString().length - 2)
                if (number.toInt() in 10..19) {
                    0
                } else {
                    number = value.toString().substring(value.toString().length - 1)
                    number.toInt()
                }
            } else {
                value
            }
            if (numberTemp == 1) {
                return 1
            } else if (numberTemp in 2..4) {
                return 2
            }
            return 0
        }

        // Просклоняем числа, назначим им слова
        fun getPluralID(
            value: Int?,
            val0: String,
            val1: String,
            val2: String
        ): String {
            var number: String
            // Same rule as the Int overload, but it returns the matching word and null yields
            // val0. For example, 3 gives val2, 114 gives val0 and 101 gives val1.
            val numberTemp: Int =
                when {
                    value == null -> return val0
                    value > 10 -> {
                        number = value.toString().substring(value.toString().length - 2)
                        if (number.toInt() in 10..19) {
                            return val0
                        } else {
                            number = value.toString().substring(value.toString().length - 1)
                            number.toInt()
                        }
                    }
                    else -> value
                }

            if (numberTemp == 1) {
                return val1
            } else if (numberTemp in 2..4) {
                return val2
            }
            return val0
        }

        // Преобразуем в набор цветов максимальной ширины
        fun colorConverter(color: String?): String? {
            // A 4-character "#rgb" becomes "#rrggbb" by doubling characters 1..3, so "#abc"
            // becomes "#aabbcc". A 7-character string is returned unchanged and any other length
            // gives null. Neither the leading character nor the hex digits are checked.
            return if (color == null) {
                null
            } else if (color.length == 4) {
                "${color[0]}${color[1]}${color[1]}${color[2]}${color[2]}${color[3]}${color[3]}"
            } else if (color.length == 7) {
                color
            } else {
                null
            }
        }

        // Функция преобразования текстовых дат в числовые
        fun dateConverter(incomeDate: String?): TrendLocalDate? {
            return if (incomeDate == null) {
                null
            } else {
                val date = TrendLocalDate()

                // Rewrites "2000-12-31" to "2000-12-30" before parsing. The check below sets day
                // back to 31 whenever that replacement changed the input.
                val correctDate = incomeDate.replace("2000-12-31", "2000-12-30")
                // Removes fractional seconds followed by Z, such as ".123Z", so that the text fits
                // the zone-less pattern.
                val dateTz = DateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(correctDate.replace("\\.[0-9]+Z".toRegex(), ""))

                date.day = dateTz.local.dayOfMonth

                if (incomeDate.replace("2000-12-31", "2000-12-30") != incomeDate) {
                    date.day = 31
                }

                date.hours = dateTz.local.hours
                date.minutes = dateTz.local.minutes
                date.seconds = dateTz.local.seconds
                date.month0 = dateTz.local.month0
                date.month1 = dateTz.local.month1
                date.year = dateTz.local.yearInt
                date.originalDate = incomeDate
                date.monthName = getMonthFromInt(date.month1)

                // Passes the device's current UTC offset in minutes, for example 180 at UTC+3. The
                // quarter below is derived from month1 as read after this call.
                date.addMinute(DateTimeTz.nowLocal().offset.totalMinutesInt)

                val quarter: Int = when(date.month1) {
                    1, 2, 3 -> 1
                    4, 5, 6 -> 2
                    7, 8, 9 -> 3
                    10, 11, 12 -> 4
                    else -> 1
                }

                date.quarter = quarter

                return date
            }
        }

        /**
         * Values under 1024 are printed as plain bytes. Larger values are divided by 1024 until
         * they drop below 1024 or the index reaches 5, then cut, not rounded, to one decimal. For
         * example, 1536 gives "1.5 Кб" and 5,000,000 gives "4.7 Мб".
         */
        fun getLocalizedSize(size: Long?) : String {
            if (size == null) {
                return "0 б"
            } else {
                return if (size < 1024) {
                    "$size б"
                } else {

                    var bytes : Double = size.toDouble()

                    var i = 0
                    while(true) {
                        bytes /= 1024f

                        if(bytes < 1024 || i == 5) {
                            break
                        }
                        i++
                    }

                    "${(bytes*10).toLong()/10.0} ${"КМГTPE"[i]}б"

                }
            }
        }

        // Считаем ипотечные платежи
        fun getMortgagePayments(flatPrice : Double, firstPayPercents : Double, rate : Double, periodYears : Double, otherPayments : Double = 0.0) : MortgagePaymentResult {
            // Computes the annuity payment L·r / (1 − (1+r)^−n), where r is the annual percent
            // /12/100 and n is years·12. A zero rate or price returns zeros before r=0 can make
            // the denominator zero. For example, a price of 10,000,000 with 20% down, rate 12 and
            // 20 years gives L=8,000,000, r=0.01, n=240 and a payment of about 88,087.
            if (rate == 0.0 || flatPrice == 0.0) {
                return MortgagePaymentResult(0.0, 0.0, 0.0)
            } else {
                val monthsInYear = 12
                val monthlyRate: Double = rate / monthsInYear / 100 // ежемесячная процентная ставка
                val remains:Double = (flatPrice - firstPayPercents * flatPrice / 100) // остаток кредита после первого взноса
                val everyMonthPayment: Double = (remains * monthlyRate) / (1.0 - (1 + monthlyRate).pow(-(periodYears * monthsInYear))) // ежемесячный платеж
                val creditSumm = kotlin.math.ceil(remains)

                // The required income is twice the rounded payment plus otherPayments, rounded
                // again. In the example, with no other payments, that is 176,174. creditSumm is
                // the remaining loan rounded up.
                val requiredIncome: Double = kotlin.math.round(kotlin.math.round(everyMonthPayment) * 2 + otherPayments)

                return MortgagePaymentResult(everyMonthPayment, creditSumm, requiredIncome)
            }
        }

        // Считаем ипотечные платежи без учёта прочих платежей
        fun getMortgagePayments(flatPrice : Double, firstPayPercents : Double, rate : Double, periodYears : Double) : MortgagePaymentResult {
            if (rate == 0.0 || flatPrice == 0.0) {
                return MortgagePaymentResult(0.0, 0.0, 0.0)
            } else {
                val monthsInYear = 12
                val monthlyRate: Double = rate / monthsInYear / 100 // ежемесячная процентная ставка
                val remains:Double = (flatPrice - firstPayPercents * flatPrice / 100) // остаток кредита после первого взноса
                val everyMonthPayment: Double = (remains * monthlyRate) / (1.0 - (1 + monthlyRate).pow(-(periodYears * monthsInYear))) // ежемесячный платеж
                val creditSumm = kotlin.math.ceil(remains)

                // Same figures with no other payments. A four-argument call resolves to this
                // overload rather than using the default in the one above.
                val requiredIncome: Double = kotlin.math.round(kotlin.math.round(everyMonthPayment) * 2)

                return MortgagePaymentResult(everyMonthPayment, creditSumm, requiredIncome)
            }
        }

        fun getTrueFlatStatus (currentStatus: String?, agencyId: String?): String {
            // When the agency is null, equals the fixed id, or the status is in the list, status 5
            // and 6 stay as they are, 7 becomes 2, and anything else becomes 1. For any other
            // agency, 7 becomes 4 and anything else becomes 3. A null status is never in the list
            // and falls to the else branch.
            return if (agencyId == null || agencyId == "598387e3d07ed144bb7d0a73"  || (currentStatus in arrayOf("0", "1", "2", "10", "11", "12", "13", "14", "15", "17", "20", "21"))) {
                when(currentStatus) {
                    "5" -> "5"
                    "6" -> "6"
                    "7" -> "2"
                    else -> "1"
                }
            } else {
                when(currentStatus) {
                    "7" -> "4"
                    else -> "3"
                }
            }
        }
    }

    /**
     * Holds the monthly payment, the loan sum rounded up and the required income. The first two
     * are var and the income is val.
     */
    data class MortgagePaymentResult(var everyMonthPayment: Double, var creditSumm: Double, val requiredIncome: Double)
}
