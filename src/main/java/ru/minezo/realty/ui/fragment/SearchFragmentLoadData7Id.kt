/*
 * Callback that stores the id it receives, which may be null, as the captured block's favoriteId.
 */
package ru.minezo.realty.ui.fragment

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

internal class SearchFragmentLoadData7Id(val block: BlockSearchApiDTO.BlockSearchBlockDTO): (String?) -> Unit {

    override fun invoke(id: String?) {
        block.favoriteId = id
    }

}
