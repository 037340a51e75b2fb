/*
 * Sort direction, ascending or descending.
 */
package calleren.api

enum class SortRoute {
    ASC,
    DESC;
}
