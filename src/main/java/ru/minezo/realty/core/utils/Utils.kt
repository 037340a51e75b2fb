package ru.minezo.realty.core.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

/**
 * Класс с набором функций-утилит.
 * */
class Utils {
    companion object {

        data class BytesArrayAndFileName(var buffer: ByteArray, var fileName: String)

        /**
         * A null date returns the current moment unchanged. Otherwise only the fields set here are
         * replaced, so milliseconds keep the current value. month0 is zero-based, like
         * Calendar.MONTH.
         */
        fun getCalendarFromTrendLocalDate(date: TrendLocalDate?): Calendar {
            val calendar = Calendar.getInstance()
            date?.let {
                calendar.set(
                    it.year,
                    it.month0,
                    it.day,
                    it.hours,
                    it.minutes,
                    it.seconds
                )
            }
            return calendar
        }

        /**
         * Форматирует название в зависимости от того, является ли проект новым.
         * Если проект новый - выводит "ЖК «[Название]»"
         * Если не новый - выводит просто название без "ЖК".
         * */
        fun formatBuildName(builderName: String, isNewBuilding: Boolean) =
            if (isNewBuilding) "ЖК «$builderName»" else builderName

        fun formatMinPrice(price: Double?): String {
            // A null price is formatted as 0. "#,###" drops the fraction and groups by thousands
            // with the default locale's separator, e.g. 1234567.0 -> "1,234,567" in an English
            // locale.
            val minPriceFormatted = DecimalFormat("#,###").format(price ?: 0.0)
            return "от $minPriceFormatted ₽"
        }

        /**
         * Проверка на вторичника.
         * */
        fun isBuilderSecondary(builderName: String?): Boolean {
            // A null or blank name counts as secondary.
            if (builderName.isNullOrBlank())
                return true

            return builderName.lowercase() == "вторичка" || builderName.lowercase() == "неизвестно" ||
                    builderName.lowercase() == "-"
        }

        @Throws(IOException::class)
        fun getBytesArrayAndFileNameFromUri(
            context: Context,
            uri: Uri
        ): BytesArrayAndFileName {
            val bytesArrayAndFileName =
                BytesArrayAndFileName(ByteArray(0), "unknown_file")
            // If the resolver yields no stream, the result has an empty buffer and the name
            // "unknown_file", and no name lookup runs.
            val inputStream: InputStream = (
                    context.contentResolver?.openInputStream(uri)
                        ?: return bytesArrayAndFileName)

            // Получаем имя файла
            bytesArrayAndFileName.fileName = Uri.decode(File(uri.toString()).name)

            val byteBuffer = ByteArrayOutputStream()

            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)

            var len: Int
            try {
                // read returns -1 at end of stream; the loop also stops on 0.
                while (inputStream.read(buffer).also { len = it } > 0) {
                    byteBuffer.write(buffer, 0, len)
                }
            } catch (e: Exception) {
                // Ошибка чтения передаётся вызывающему коду
                throw IOException(e)
            } finally {
                inputStream.close()
            }

            bytesArrayAndFileName.buffer = byteBuffer.toByteArray()

            val cursor = context.contentResolver?.query(
                uri,
                null,
                null,
                null,
                null,
            )

            try {
                // On an empty cursor or a missing DISPLAY_NAME column, getString throws and the
                // catch branch appends a MIME-derived extension instead.
                cursor?.moveToFirst()
                val displayName = cursor?.let {
                    it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
                if (displayName != null) {
                    bytesArrayAndFileName.fileName = displayName
                } else {
                    bytesArrayAndFileName.fileName = bytesArrayAndFileName.fileName +
                            (MimeTypeMap.getSingleton()
                                .getExtensionFromMimeType(context.contentResolver?.getType(uri))
                                ?.let { ".$it" } ?: "")
                }
            } catch (e: Exception) {
                bytesArrayAndFileName.fileName = bytesArrayAndFileName.fileName +
                        (MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(context.contentResolver?.getType(uri))
                            ?.let { ".$it" } ?: "")
            } finally {
                cursor?.close()
            }

            // Only the URI segment is percent-decoded; the display name is used as given.
            return bytesArrayAndFileName
        }

        /**
         * Возвращает время, прошедшее с указанного момента до текущего времени.
         * Например: "... минут(у/ы) назад", "вчера", "... час(а/ов) назад", "... дней назад", "1 неделю назад",
         * иначе - дату в формате "dd MMMM"
         * @param calendar календарь с указанным временем.
         * */
        fun getPastTimeText(calendar: Calendar): String {
            val now = Calendar.getInstance()
            val differenceInMils = now.timeInMillis - calendar.timeInMillis

            // A future time gives a negative difference and also reads as "только что".
            if (differenceInMils < 1000 * 60) // меньше минуты
                return "только что"
            if (differenceInMils < 1000 * 60 * 60) {     // меньше часа
                return (differenceInMils / 1000 / 60).toString() + " " +
                        when (calleren.utils.Utils.getPluralID((differenceInMils / 1000 / 60).toInt())) {
                            1 -> "минуту"
                            2 -> "минуты"
                            else -> "минут"
                        } + " назад"
            }
            // Only dates within the same year match, and this check runs before the hours branch.
            // An event 2 hours ago but on the previous day reads "вчера".
            if (now[Calendar.YEAR] == calendar[Calendar.YEAR] &&
                now[Calendar.DAY_OF_YEAR] - 1 == calendar[Calendar.DAY_OF_YEAR]) // день назад
                return "вчера"

            val hoursCount = differenceInMils / 1000 / 60 / 60

            // 60..1439 minutes become whole hours, e.g. 90 minutes -> "1 час назад".
            if ((differenceInMils / 1000 / 60) > 59 && (differenceInMils / 1000 / 60) < 24 * 60) // должны начинаться часы
                return hoursCount.toInt().toString() + " " +
                        when (calleren.utils.Utils.getPluralID(hoursCount.toInt())) {
                            1 -> "час"
                            2 -> "часа"
                            else -> "часов"
                        } + " назад"

            // This counts calendar days within the year, not 24-hour periods. Across a year
            // boundary it falls through to the date format.
            val daysAgo = if (now[Calendar.YEAR] == calendar[Calendar.YEAR])
                now[Calendar.DAY_OF_YEAR] - calendar[Calendar.DAY_OF_YEAR] else -1

            if (daysAgo in 2..6) // если в промежутке между вчера и неделей назад
                return daysAgo.toString() + " " +
                        when (calleren.utils.Utils.getPluralID(daysAgo)) {
                            1 -> "день"
                            2 -> "дня"
                            else -> "дней"
                        } + " назад"
            else if (daysAgo == 7) // неделя назад
                return "1 неделю назад"
            else return SimpleDateFormat("dd MMMM", Locale.getDefault()).format(calendar.time)
        }

        /**
         * Преобразует календарь в TrendLocalDate (секунды обнуляются)
         * */
        fun getLocalDateFromCalendar(calendar: Calendar) =
            TrendLocalDate().apply {
                year = calendar.get(Calendar.YEAR)
                month0 = calendar.get(Calendar.MONTH)
                // month1 is kept as the one-based twin of month0.
                month1 = month0 + 1
                day = calendar.get(Calendar.DAY_OF_MONTH)
                hours = calendar.get(Calendar.HOUR_OF_DAY)
                minutes = calendar.get(Calendar.MINUTE)
                seconds = 0
            }

        /**
         * Высчитывает квартал, в котором находится дата календаря
         * @param calendar календарь с датой
         * @param withPassed выводить ли метку "Сдан", если дата уже прошла
         * */
        fun getQuarterFromCalendar(calendar: Calendar, withPassed: Boolean) =
            if (withPassed && Calendar.getInstance().timeInMillis > calendar.timeInMillis) { // объект сдан
                "Сдан"
            } else {
                // This holds the zero-based month, not a quarter. E.g. 4 (May) -> "2 кв.".
                val quarterNum = calendar[Calendar.MONTH]
                if (quarterNum in 0..2) "1 кв. " + calendar[Calendar.YEAR]
                else if (quarterNum in 3..5) "2 кв. " + calendar[Calendar.YEAR]
                else if (quarterNum in 6..8) "3 кв. " + calendar[Calendar.YEAR]
                else "4 кв. " + calendar[Calendar.YEAR]
            }

        /**
         * time is epoch milliseconds.
         */
        fun getQuarterFromCalendar(time: Long, withPassed: Boolean): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            return getQuarterFromCalendar(calendar, withPassed)
        }
    }
}
