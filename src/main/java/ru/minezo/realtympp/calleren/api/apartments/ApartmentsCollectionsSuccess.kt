/*
 * Converts a collections response into a list of MinObjectDetail and hands it to success. There is
 * no error path, so each call ends in exactly one success call.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.helpers.MinObjectDetail

import calleren.api.apartments.model.CollectionsApiDTO

internal class ApartmentsCollectionsSuccess(
    private val success: (MutableList<MinObjectDetail>) -> Unit
) : (CollectionsApiDTO.CollectionsDTO) -> Unit {

    override fun invoke(result: CollectionsApiDTO.CollectionsDTO) {
        val collections = mutableListOf<MinObjectDetail>()
        // If data or collections is null, the loop is skipped and success receives an empty list.
        result.data?.collections?.forEach { collectionsDataDTO ->
            val minObjectDetail = MinObjectDetail()
            with(collectionsDataDTO) {
                minObjectDetail.id = id
                minObjectDetail.name = name
                minObjectDetail.crmId = id
                minObjectDetail.nameShort = name
                minObjectDetail.link = preview
            }
            collections.add(minObjectDetail)
        }
        success.invoke(collections)
    }
}
