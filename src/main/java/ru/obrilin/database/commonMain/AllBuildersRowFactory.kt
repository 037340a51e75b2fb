/*
 * Builds a Builders row from four values in the same order AllBuildersCursorMapper passes them to
 * its mapper.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Builders

internal object AllBuildersRowFactory : (Long, String?, String?, String?) -> Builders {
  public override fun invoke(
    id: Long,
    guid: String?,
    name: String?,
    alternativeNames: String?
  ): Builders = Builders(
      id,
      guid,
      name,
      alternativeNames
      )
}
