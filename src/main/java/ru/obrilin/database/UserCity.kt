/*
 * Pairs a non-null in_id with a nullable city name.
 */
package ru.obrilin.database

data class UserCity(
  val in_id: Long,
  val city: String?
) {
  override fun toString(): String = """
  |UserCity [
  |  in_id: $in_id
  |  city: $city
  |]
  """.trimMargin()
}
