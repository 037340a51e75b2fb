/*
 * Serializable pair of Finishing lists, main and additional, both empty by default.
 */
package calleren.api.apartments.model

import kotlinx.serialization.Serializable

@Serializable
class BlockFinishingWithAdditionalApi {
    var main: List<Finishing> = emptyList()
    var additional: List<Finishing> = emptyList()
}
