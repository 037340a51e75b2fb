/*
 * Row type for contract types, with a toString that prints one column per line.
 */
package ru.obrilin.database

data class ContractTypes (
  val in_id: Long,
  val id: String?,
  val name: String?,
  val crmId: String?
) {
  override fun toString(): String = """
  |ContractTypes [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  crmId: $crmId
  |]
  """.trimMargin()
}
