/*
 * Holds one subway row: a required in_id and a nullable id, name, lineNumber, color and guid,
 * printed one per line.
 */
package ru.obrilin.database

data class Subways (
    val in_id: Long,
    val id: String?,
    val name: String?,
    val lineNumber: String?,
    val color: String?,
    val guid: String?
) {
    override fun toString(): String {
        return """
  |Subways [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  lineNumber: $lineNumber
  |  color: $color
  |  guid: $guid
  |]
  """.trimMargin()
    }
}
