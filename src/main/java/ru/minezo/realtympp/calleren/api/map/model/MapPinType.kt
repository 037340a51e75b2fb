/*
 * Enumerates pin categories, with UNKNOWN and ALL listed alongside the specific place kinds.
 */
package ru.minezo.realtympp.calleren.api.map.model

enum class MapPinType {
    OFFICE,
    BLOCKS,
    OTHER_BLOCKS,
    SUBWAY,
    BUS_STATION,
    RESTAURANT,
    KINDERGARTEN,
    SCHOOL,
    SPORT,
    HOSPITAL,
    PHARMACY,
    SHOP,
    TRAIN_STATION,
    UNKNOWN,
    ALL
}
