package ru.minezo.realty.block.state

/**
 * Success and Loading are singletons; each navigation target carries only the block id.
 */
sealed class BlockContainerState {
    object Success : BlockContainerState()
    object Loading : BlockContainerState()

    sealed class Navigate : BlockContainerState() {
        class Block(val blockId: String) : BlockContainerState()
        class Flats(val blockId: String) : BlockContainerState()
        class BuildingSteps(val blockId: String) : BlockContainerState()
        class Infrastructure(val blockId: String) : BlockContainerState()
    }
}
