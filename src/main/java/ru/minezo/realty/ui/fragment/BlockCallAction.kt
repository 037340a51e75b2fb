/*
 * Opens the company call dialog for a block on the map, as a callback with no arguments.
 */
package ru.minezo.realty.ui.fragment

import ru.minezo.realty.core.utils.CallFromEnum
import ru.minezo.realty.core.utils.showCallToCompany
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

internal class BlockCallAction(
    private val fragment: MapFragment,
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO,
) : () -> Unit {
    /**
     * Passes the map-block source tag, the block name and a privacy-policy opener. The two slots
     * that FlatCallAction fills with apartment id and minimum price are null here.
     */
    override fun invoke() {
        fragment.requireActivity()
            .showCallToCompany(
                CallFromEnum.MAP_BLOCK,
                false,
                null,
                null,
                result.name,
                BlockPolicyPrivacyOpener(fragment),
            )
    }
}
