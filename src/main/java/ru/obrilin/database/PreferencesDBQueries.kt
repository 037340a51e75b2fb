/*
 * Declares preference reads, deletes and writes keyed by name, where each row has double, long,
 * string and boolean slots.
 */
package ru.obrilin.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PreferencesDBQueries : Transacter {
  /**
   * Passes each row's five columns to mapper to build T.
   */
  fun <T : Any> getValue(name: String?, mapper: (name: String?, dbl: Double?, int: Long?, str: String?, bln: Boolean?) -> T): Query<T>

  fun getValue(name: String?): Query<SharedPreference>

  fun deleteValue(name: String?)

  fun setValue(
    name: String?,
    dbl: Double?,
    int: Long?,
    str: String?,
    bln: Boolean?
  )
}
