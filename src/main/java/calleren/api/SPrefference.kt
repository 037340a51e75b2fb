/*
 * Stores typed preference values in a local table, one row per name, reached through TrendDataBase
 * built fresh from a new driver on every call. Each row holds a double, integer, string and
 * boolean column, and a setter fills only its own type's column, leaving the others null. A getter
 * reads that same column and falls back to defaultValue when the row is absent or the column is
 * null. For example, after setInt("x", 5), getDouble("x", 1.0) returns 1.0.
 */
package calleren.api

import ru.minezo.realtympp.DatabaseDriverFactory
import ru.obrilin.database.TrendDataBase

class SPrefference() {
    
    /**
     * Deleting the name first keeps a single row per name, which executeAsOneOrNull in the getters
     * needs, since it fails when a query yields several rows.
     */
    fun setDouble(name: String, value: Double?) {
        val base = TrendDataBase(DatabaseDriverFactory().createDriver())
        base.preferencesDBQueries.deleteValue(name)
        base.preferencesDBQueries.setValue(name, value, null, null, null)
    }

    fun setInt(name: String, value: Int?) {
        val base = TrendDataBase(DatabaseDriverFactory().createDriver())
        base.preferencesDBQueries.deleteValue(name)
        base.preferencesDBQueries.setValue(name, null, value?.toLong(), null, null)
    }

    fun setString(name: String, value: String?) {
        val base = TrendDataBase(DatabaseDriverFactory().createDriver())
        base.preferencesDBQueries.deleteValue(name)
        base.preferencesDBQueries.setValue(name, null, null, value, null)
    }

    fun setBoolean(name: String, value: Boolean?) {
        val base = TrendDataBase(DatabaseDriverFactory().createDriver())
        base.preferencesDBQueries.deleteValue(name)
        base.preferencesDBQueries.setValue(name, null, null, null, value)
    }
    
    
    fun getDouble(name: String, defaultValue: Double? = null): Double? {
        val preference = TrendDataBase(DatabaseDriverFactory().createDriver()).preferencesDBQueries.getValue(name).executeAsOneOrNull()
        return preference?.dbl ?: defaultValue
    }
    
    /**
     * Integers are held in a Long column and narrowed back with toInt; values written by setInt
     * always fit in an Int.
     */
    fun getInt(name: String, defaultValue: Int? = null): Int? {
        val preference = TrendDataBase(DatabaseDriverFactory().createDriver()).preferencesDBQueries.getValue(name).executeAsOneOrNull()
        return preference?.int?.toInt() ?: defaultValue
    }

    fun getString(name: String, defaultValue: String? = null): String? {
        val preference = TrendDataBase(DatabaseDriverFactory().createDriver()).preferencesDBQueries.getValue(name).executeAsOneOrNull()
        return preference?.str ?: defaultValue
    }

    fun getBoolean(name: String, defaultValue: Boolean? = null): Boolean? {
        val preference = TrendDataBase(DatabaseDriverFactory().createDriver()).preferencesDBQueries.getValue(name).executeAsOneOrNull()
        return preference?.bln ?: defaultValue
    }
    
    
}
