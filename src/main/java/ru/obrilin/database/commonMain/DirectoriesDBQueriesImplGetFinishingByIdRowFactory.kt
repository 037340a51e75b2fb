/*
 * Builds a Finishings value from an id and four nullable strings, passing each through unchanged
 * in order.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Finishings

internal object DirectoriesDBQueriesImplGetFinishingByIdRowFactory : Function5<Long, String?,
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
