/*
 * Orders building-progress entries by year, newest first.
 */
package ru.minezo.realtympp.calleren.api.apartments

import kotlin.comparisons.compareValues
import java.util.Comparator
import calleren.api.apartments.model.BuildingProgressApiDTO

class YearDescendingComparator <T>: Comparator<T?> {
    override fun compare(o: T?, o1: T?): Int {
        // The arguments are swapped, so for years 2020 and 2022 the result is positive and 2022
        // sorts first. Elements must be non-null BuildingProgressDataDTO values for the casts to
        // succeed.
        return compareValues((o1 as BuildingProgressApiDTO.BuildingProgressDataDTO).year, (o as BuildingProgressApiDTO.BuildingProgressDataDTO).year)
    }

}
