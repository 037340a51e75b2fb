/*
 * Row type for banks, with a margin-trimmed toString that prints one column per line.
 */
package ru.obrilin.database

data class Banks (
  val in_id: Long,
  val id: String?,
  val name: String?,
  val crmId: String?,
  val guid: String?
) {
  override fun toString(): String = """
  |Banks [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  crmId: $crmId
  |  guid: $guid
  |]
  """.trimMargin()
}
