/*
 * Fields that a listing can be sorted by.
 */
package calleren.api

enum class SortTypes {
    RATING,
    PRICE,
    SUBWAY,
    AREA,
    DEADLINE;
}
