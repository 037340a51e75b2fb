/*
 * Carries one named preference with separate nullable double, long, string and boolean slots for
 * its value.
 */
package ru.obrilin.database

data class SharedPreference (
  val name: String?,
  val dbl: Double?,
  val int: Long?,
  val str: String?,
  val bln: Boolean?
) {
  override fun toString(): String {
    return """
  |SharedPreference [
  |  name: $name
  |  dbl: $dbl
  |  int: $int
  |  str: $str
  |  bln: $bln
  |]
  """.trimMargin()
  }
}
