/*
 * Builds a Regions value from five row fields, where city arrives already converted to a nullable
 * Boolean.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Regions

internal object DirectoriesDBQueriesImplGetAllRegionsRowFactory : Function5<Long, String?,
    String?, String?, Boolean?, Regions> {
  override fun invoke(
    id: Long,
    code: String?,
    oid: String?,
    name: String?,
    city: Boolean?
  ): Regions = Regions(
    id,
    code,
    oid,
    name,
    city
  )
}
