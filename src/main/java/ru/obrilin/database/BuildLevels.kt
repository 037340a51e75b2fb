/*
 * Row type for build levels, with a toString that prints one column per line.
 */
package ru.obrilin.database

data class BuildLevels (
  val in_id: Long,
  val id: String?,
  val name: String?,
  val crmId: String?
) {
  override fun toString(): String = """
  |BuildLevels [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  crmId: $crmId
  |]
  """.trimMargin()
}
