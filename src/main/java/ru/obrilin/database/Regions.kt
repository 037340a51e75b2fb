/*
 * Holds one region row with a required in_id, a nullable id, name and guid, and a nullable isCity
 * flag.
 */
package ru.obrilin.database

data class Regions (
    val in_id: Long,
    val id: String?,
    val name: String?,
    val guid: String?,
    val isCity: Boolean?
) {
    override fun toString(): String {
        return """
  |Regions [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  guid: $guid
  |  isCity: $isCity
  |]
  """.trimMargin()
    }
}
