/*
 * Holds one row with a required Long in_id and nullable text columns, printed as an indented
 * block.
 */
package ru.obrilin.database

data class Finishings (
    val in_id: Long,
    val id: String?,
    val name: String?,
    val nameShort: String?,
    val crmId: String?
) {
    override fun toString(): String {
        return """
  |Finishings [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  nameShort: $nameShort
  |  crmId: $crmId
  |]
  """.trimMargin()
    }
}
