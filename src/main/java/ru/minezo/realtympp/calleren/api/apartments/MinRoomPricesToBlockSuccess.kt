/*
 * Turns a response of per-block room-type minimum prices into a map keyed by room-type name and
 * passes it to the success callback. Each entry must pass the room filter held in FilterHelper's
 * shared filtersTarget. It is named from TrendApi's hardcoded room types and then merged, so each
 * name keeps the lowest parsed price and the summed apartment count.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.helpers.FilterHelper
import calleren.api.apartments.model.BlockMinRoomsPriceApiDTO

internal class MinRoomPricesToBlockSuccess(private val success: (LinkedHashMap<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>) -> Unit):
    (BlockMinRoomsPriceApiDTO.BlockMinRoomsPriceDTO) -> Unit {

    override fun invoke(result: BlockMinRoomsPriceApiDTO.BlockMinRoomsPriceDTO) {
        val list = LinkedHashMap<String, BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted>()
        // Names whose minimum is still the 0.0 placeholder because no price has parsed yet.
        val noPrice = HashSet<String>()

        // Entries are walked in reverse, so the map's insertion order follows the reversed
        // response. A null data list yields an empty map.
        for (roomBlock in result.data?.reversed() ?: mutableListOf()) {
            var inFilters = false
            // An empty or absent room filter admits every entry. Otherwise an entry passes only if
            // some filter's crmId equals its crmId.
            if (FilterHelper.instance.filtersTarget?.rooms.isNullOrEmpty()) {
                inFilters = true
            } else {
                for (filter in FilterHelper.instance.filtersTarget?.rooms ?: mutableListOf()) {
                    if (filter.crmId == roomBlock.crmId) {
                        inFilters = true
                    }
                }
            }

            if (!inFilters) {
                continue
            }

            // The last matching room type gives the name; unknown types are grouped under the default name
            var roomName = "Не определено"
            for (objectDto in TrendApi().directories.roomTypesHardcode) {
                if (objectDto.crmId == roomBlock.crmId) {
                    roomName = objectDto.nameAll ?: "Не определено"
                }
            }
            if (!list.containsKey(roomName)) {
                list[roomName] = BlockMinRoomsPriceApiDTO.BlockMinRoomsFormatted().apply {
                    // A null or unparsable first price starts at 0.0 until a later block gives a
                    // real price.
                    minPrice = roomBlock.minPrice?.toDoubleOrNull() ?: 0.0.also { noPrice.add(roomName) }
                    totalCount = roomBlock.apartmentsCount
                    crmId = roomBlock.crmId
                }
            } else {
                roomBlock.minPrice?.toDoubleOrNull()?.let {
                    // Example: the first block has a null price, which leaves 0.0 in noPrice. The
                    // next block has 5000, and remove returns true, so 5000 replaces 0.0. A later
                    // 4000 wins by comparison; a later 6000 does not.
                    if (noPrice.remove(roomName) || it < list[roomName]!!.minPrice) {
                        list[roomName]!!.minPrice = it
                    }
                }
                // Counts are summed even when a block's price was missing or unparsable.
                list[roomName]!!.totalCount = list[roomName]!!.totalCount + roomBlock.apartmentsCount
            }
        }
        success(list)
    }
}
