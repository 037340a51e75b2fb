/*
 * Builds a BuildLevels value from an id and three nullable strings, passed through unchanged in
 * order.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.BuildLevels

internal object DirectoriesDBQueriesImplGetBuildLevelByIdRowFactory : Function4<Long, String?,
    String?, String?, BuildLevels> {
  override fun invoke(
    id: Long,
    id_level: String?,
    name_level: String?,
    description: String?
  ): BuildLevels = BuildLevels(
    id,
    id_level,
    name_level,
    description
  )
}
