/*
 * States of the block container: success, loading, or a navigation target that carries the block
 * id.
 */
package ru.minezo.realty.block.state

sealed class BlockContainerState {
    object Success : BlockContainerState()
    object Loading : BlockContainerState()

    /**
     * Sealed, so a when over Navigate must cover exactly these four targets.
     */
    sealed class Navigate : BlockContainerState() {
        class Block(val blockId: String) : Navigate()
        class Flats(val blockId: String) : Navigate()
        class BuildingSteps(val blockId: String) : Navigate()
        class Infrastructure(val blockId: String) : Navigate()
    }
}
