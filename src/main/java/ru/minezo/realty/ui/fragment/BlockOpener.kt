/*
 * Starts BlockContainerActivity for one block id, passing that id in the intent extras.
 */
package ru.minezo.realty.ui.fragment

import android.content.Intent
import android.os.Bundle

import ru.minezo.realty.block.activity.BlockContainerActivity

internal class BlockOpener(
    private val blockId: String,
    private val fragment: MapFragment,
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        // The same id is stored twice, under "BLOCK_ID" and under the key held in
        // fragment.mTARGET, so readers of either key find it.
        bundle.putString("BLOCK_ID", blockId)
        bundle.putString(fragment.mTARGET, blockId)
        val intent = Intent(fragment.context, BlockContainerActivity::class.java)
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }
}
