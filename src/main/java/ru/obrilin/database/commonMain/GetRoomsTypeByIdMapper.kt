/*
 * Copies the id and six name variants unchanged into a RoomsType value; the parameter order has to
 * match the cursor mapper's column order, since values arrive by position.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.RoomsType

internal object GetRoomsTypeByIdMapper : (
  Long,
  String?,
  String?,
  String?,
  String?,
  String?,
  String?
) -> RoomsType {
  override fun invoke(
    id: Long,
    name: String?,
    nameEng: String?,
    nameGen: String?,
    nameGenPlural: String?,
    nameShort: String?,
    nameShortEng: String?
  ): RoomsType = RoomsType(id = id,
      name = name,
      nameEng = nameEng,
      nameGen = nameGen,
      nameGenPlural = nameGenPlural,
      nameShort = nameShort,
      nameShortEng = nameShortEng)
}
