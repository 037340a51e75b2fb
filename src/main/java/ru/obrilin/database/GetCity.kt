/*
 * Wraps a single nullable city string, printed in a bracketed block.
 */
package ru.obrilin.database

data class GetCity (
    val city: String?
) {
    override fun toString(): String {
        return """
  |GetCity [
  |  city: $city
  |]
  """.trimMargin()
    }
}
