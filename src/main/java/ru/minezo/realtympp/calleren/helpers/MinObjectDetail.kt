/*
 * Holds the descriptive fields of one object, tagged with a kind from the nested enum, and bases
 * equality and hashing on id alone.
 */
package ru.minezo.realtympp.calleren.helpers

class MinObjectDetail {
    var id: String? = null
    var crmId: String? = null
    var name: String? = null
    var nameShort: String? = null
    var nameAll: String? = null
    var type: MinObjectDetailType? = null
    var history: Boolean = false
    var city: String? = null
    var link: String? = null
    var aliases: MutableList<String> = mutableListOf()
    var guid: String? = null


    enum class MinObjectDetailType {
        BLOCK, BUILDER, SUBWAY, LOCATION, REGION, STREET, BANKS
    }

    /**
     * Instances with equal ids are equal even when every other field differs, and two instances
     * with null ids are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MinObjectDetail) {
            return id == other.id
        }
        return false
    }

    /**
     * Matches equals: a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }
}
