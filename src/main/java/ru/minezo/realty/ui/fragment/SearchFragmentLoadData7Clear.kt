/*
 * Callback that sets the captured block's favoriteId to null when it is invoked.
 */
package ru.minezo.realty.ui.fragment

import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

internal class SearchFragmentLoadData7Clear(val block: BlockSearchApiDTO.BlockSearchBlockDTO): () -> Unit {

    override fun invoke() {
        block.favoriteId = null
    }

}
