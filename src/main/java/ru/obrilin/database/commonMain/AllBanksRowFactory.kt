/*
 * Builds a Banks row from five values, in the same order AllBanksCursorMapper passes them to its
 * mapper.
 */
package ru.obrilin.database.commonMain

import ru.obrilin.database.Banks

internal object AllBanksRowFactory : (Long, String?, String?, String?, String?) -> Banks {
  public override fun invoke(
    id: Long,
    crmId: String?,
    name: String?,
    shortName: String?,
    bik: String?
  ): Banks = Banks(
      id,
      crmId,
      name,
      shortName,
      bik
      )
}
