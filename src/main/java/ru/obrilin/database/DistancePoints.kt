/*
 * Row type for distance points, with a nullable priority; toString prints one column per line.
 */
package ru.obrilin.database

data class DistancePoints (
  val in_id: Long,
  val id: String?,
  val name: String?,
  val priority: Long?
) {
  override fun toString(): String = """
  |DistancePoints [
  |  in_id: $in_id
  |  id: $id
  |  name: $name
  |  priority: $priority
  |]
  """.trimMargin()
}
