/*
 * Builds a BuildLevels row from four values, so its signature fits the mapper that
 * AllBuildLevelsCursorMapper takes.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.BuildLevels

internal object AllBuildLevelsRowFactory : (Long, String?, String?, String?) -> BuildLevels {
  public override fun invoke(
    id: Long,
    guid: String?,
    name: String?,
    parentGuidOfTypeHouse: String?
  ): BuildLevels = BuildLevels(
      id,
      guid,
      name,
      parentGuidOfTypeHouse
      )
}
