/*
 * Holds one location row: a required in_id and a nullable id, name and guid, printed one per line.
 */
package ru.obrilin.database

data class Locations (
    val in_id: Long,
    val id: String?,
    val name: String?,
    val guid: String?
) {
    override fun toString(): String {
        return """
  |Locations [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  guid: $guid
  |]
  """.trimMargin()
    }
}
