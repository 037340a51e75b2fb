/*
 * Declares the click callbacks a host implements; each passes the clicked element's string
 * identifiers, and the block-buildings callback also passes x and y.
 */
package ru.minezo.realty.core.customview

interface AugmentedRealityOverlayListener {
    fun onElementClick(idBlock: String)
    fun onBuildingClick(idBlock: String, nameBlock: String, idBuild: String, buildQueue: String, buildDeadline: String)
    fun onBlockBuildingsClick(idBlock: String, nameBlock: String, x: Float, y: Float)
}
