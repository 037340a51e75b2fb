/*
 * Lists two subway distance kinds, each paired with a Russian text in distanceTypeName.
 */
package ru.minezo.realtympp.calleren.api.universal

enum class SubwayDistanceType(val distanceTypeName: String) {
    ON_FOOT("пешком"),
    TRANSPORT("транспортом")
}
