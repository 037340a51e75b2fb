/*
 * Fills a Firebase ParametersBuilder with the parameters every metrics class sends first: the
 * user's token, temporary token, phone and id when present, plus the visit id, city and product
 * flag on every call.
 */
package ru.minezo.realty.core.helpers

import com.google.firebase.analytics.ktx.ParametersBuilder

import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession

class FireBaseAnalyticsHelper {

    companion object {

        fun addDefaultParams(params: ParametersBuilder) {

            TrendSession.instance.user?.token?.let{ params.param("token_id", it) }
            TrendSession.instance.user?.temptoken?.let{ params.param("session_id", it) }
            TrendSession.instance.user?.phone?.let{ params.param("user_phone", it) }
            params.param("visit_id", TrendSession.instance.currentFBvisitId)
            // Any city other than TrendApi.citySpb falls back to the second name, whatever getCity
            // returns.
            params.param("city",if (TrendApi().getCity() == TrendApi.citySpb) "Санкт-Петербург" else "Москва")
            params.param("is_prod", TrendSession.instance.isProduct.toString())
            TrendSession.instance.user?.id?.let{ params.param("client_id", it) }
        }


    }
}
