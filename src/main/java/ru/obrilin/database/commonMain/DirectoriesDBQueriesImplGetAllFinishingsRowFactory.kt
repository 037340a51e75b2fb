/*
 * Builds a Finishings value from five row fields, in the same order the cursor mapper supplies
 * them.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Finishings

internal object DirectoriesDBQueriesImplGetAllFinishingsRowFactory : Function5<Long, String?,
    String?, String?, String?, Finishings> {
  override fun invoke(
    id: Long,
    oid: String?,
    code: String?,
    name: String?,
    description: String?
  ): Finishings = Finishings(
    id,
    oid,
    code,
    name,
    description
  )
}
