/*
 * Holds four nullable text fields for a building and copies them field by field through clone.
 */
package ru.minezo.realtympp.calleren.helpers

class BuildingProperties {
    var id: String? = null
    var name: String? = null
    var queue: String? = null
    var deadline: String? = null

    /**
     * The copy is a separate instance, but it shares the same immutable String references.
     */
    fun clone(): BuildingProperties {
        val cloned = BuildingProperties()
        cloned.id = this.id
        cloned.name = this.name
        cloned.queue = this.queue
        cloned.deadline = this.deadline

        return cloned
    }
}
