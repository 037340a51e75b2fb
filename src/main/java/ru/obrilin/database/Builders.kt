/*
 * Row type for builders, with a margin-trimmed toString that prints one column per line.
 */
package ru.obrilin.database

data class Builders (
  val in_id: Long,
  val id: String?,
  val crm_id: String?,
  val name: String?
) {
  override fun toString(): String = """
  |Builders [
  |  in_id: $in_id
  |  id: $id
  |  crm_id: $crm_id
  |  name: $name
  |]
  """.trimMargin()
}
