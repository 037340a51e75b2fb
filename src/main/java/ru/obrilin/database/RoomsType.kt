/*
 * Holds one room type row: a required in_id, a nullable id and crmId, and four nullable name
 * variants.
 */
package ru.obrilin.database

data class RoomsType (
    val in_id: Long,
    val id: String?,
    val nameAll: String?,
    val nameShort: String?,
    val nameOne: String?,
    val name: String?,
    val crmId: String?
) {
    /**
     * trimMargin removes each line's indentation up to and including the bar.
     */
    override fun toString(): String {
        return """
  |RoomsType [
  |  in_id: $in_id
  |  id: $id
  |  nameAll: $nameAll
  |  nameShort: $nameShort
  |  nameOne: $nameOne
  |  name: $name
  |  crmId: $crmId
  |]
  """.trimMargin()
    }
}
