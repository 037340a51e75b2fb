package ru.minezo.realty.utils

import android.content.Context
import com.mapbox.mapboxsdk.annotations.Icon
import java.util.Calendar
import ru.minezo.realty.utils.mapbox.Converters
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate

/**
 * The helpers the map screens call as Utils.*; each is the one already written in
 * utils/mapbox/Converters and core/utils/Utils.
 */
class Utils {
    companion object {
        fun drawableToIcon(context: Context, id: Int): Icon =
            Converters.instance.drawableToIcon(context, id)

        fun getCalendarFromTrendLocalDate(date: TrendLocalDate?): Calendar =
            ru.minezo.realty.core.utils.Utils.getCalendarFromTrendLocalDate(date)

        fun isBuilderSecondary(builderName: String?): Boolean =
            ru.minezo.realty.core.utils.Utils.isBuilderSecondary(builderName)
    }
}
