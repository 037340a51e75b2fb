/*
 * Lists access kinds, where ENTRYEXIT is one constant of its own and UNDEFINED is the properties
 * default.
 */
package ru.minezo.realtympp.calleren.api.map.model.parkingdata.domain

@Deprecated("Эта логика пока что не нужна")
enum class ParkingAccessType {
    ENTRY, EXIT, ENTRYEXIT, UNDEFINED
}
