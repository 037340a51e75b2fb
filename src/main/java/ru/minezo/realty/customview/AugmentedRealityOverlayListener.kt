/*
 * Callbacks for overlay clicks: a block with x and y, a building with block, queue and deadline,
 * or an element by block id.
 */
package ru.minezo.realty.customview

interface AugmentedRealityOverlayListener {
    fun onBlockBuildingsClick(
        idBlock: String,
        nameBlock: String,
        x: Float,
        y: Float
    )

    fun onBuildingClick(
        idBlock: String,
        nameBlock: String,
        idBuild: String,
        buildQueue: String,
        buildDeadline: String
    )
    fun onElementClick(idBlock: String,)


}
