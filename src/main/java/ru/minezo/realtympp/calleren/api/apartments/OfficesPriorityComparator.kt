/*
 * Orders offices by ascending priority using compareValues, which sorts null values before
 * non-null ones.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.directories.model.OfficesApiDTO

class OfficesPriorityComparator : Comparator<OfficesApiDTO.OfficesDataDTO> {
    override fun compare(a: OfficesApiDTO.OfficesDataDTO, b: OfficesApiDTO.OfficesDataDTO): Int {
        return compareValues(a.priority, b.priority)
    }
}
