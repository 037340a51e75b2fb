/*
 * Builds a Subways value from an id and five nullable strings, passed through in the order
 * received.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Subways

internal object DirectoriesDBQueriesImplGetAllSubwaysRowFactory : Function6<Long, String?,
    String?, String?, String?, String?, Subways> {
  override fun invoke(
    id: Long,
    guid: String?,
    oid: String?,
    name: String?,
    oid_branch: String?,
    branch_color: String?
  ): Subways = Subways(
    id,
    guid,
    oid,
    name,
    oid_branch,
    branch_color
  )
}
