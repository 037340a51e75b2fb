package ru.minezo.realty.block.activity

import android.content.Intent
import android.os.Bundle
import ru.minezo.realtympp.calleren.api.apartments.model.BlockSearchApiDTO

/**
 * Opens BlockContainerActivity for this block.
 */
class OpenBlockAction(
    private val result: BlockSearchApiDTO.BlockSearchBlockDTO,
    private val activity: InfrastructureActivity
) : (() -> Unit) {

    override fun invoke() {
        val bundle = Bundle()
        // The same id goes under the fixed BLOCK_ID key and under the activity's mTARGET key.
        bundle.putString("BLOCK_ID", result.id)
        bundle.putString(activity.mTARGET, result.id)
        val blockIntent = Intent(activity, BlockContainerActivity::class.java)
        blockIntent.putExtras(bundle)
        activity.startActivity(blockIntent)
    }
}
