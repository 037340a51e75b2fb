/*
 * Lists point-of-interest categories, each pairing a Russian display label with the map pin type
 * used to draw it.
 */
package ru.minezo.realtympp.calleren.api.map.model.infrastructure

import ru.minezo.realtympp.calleren.api.map.model.MapPinType

/**
 * Constant names double as server type strings, so renaming one breaks its match.
 */
enum class POIType(val label: String = "", val pinType: MapPinType = MapPinType.UNKNOWN) {
    NEAR_BLOCKS("Соседние ЖК", MapPinType.OTHER_BLOCKS),
    SUBWAY("Метро", MapPinType.SUBWAY),
    BUS_STATION("Остановки", MapPinType.BUS_STATION),
    SHOP("Магазины", MapPinType.SHOP),
    PHARMACY("Аптеки", MapPinType.PHARMACY),
    HOSPITAL("Больницы", MapPinType.HOSPITAL),
    SPORT("Спорт", MapPinType.SPORT),
    SCHOOL("Школы", MapPinType.SCHOOL),
    KINDERGARTEN("Детские сады", MapPinType.KINDERGARTEN),
    RESTAURANT("Кафе", MapPinType.RESTAURANT),
    /**
     * Takes both defaults: an empty label and MapPinType.UNKNOWN.
     */
    UNKNOWN
}
