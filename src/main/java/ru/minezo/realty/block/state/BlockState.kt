/*
 * States of the block screen: the item list with an auth flag, a loading flag, empty, optional
 * block info, a network error, or a navigation request.
 */
package ru.minezo.realty.block.state

import ru.minezo.realty.block.adapters.BlockModel

import calleren.api.model.BaseError

sealed class BlockState {
    /**
     * isAuth travels with the list, so each list update also carries the auth status.
     */
    class Block(val blockItems: List<BlockModel>, val isAuth: Boolean) : BlockState()
    class Loading(val progress: Boolean) : BlockState()
    object Empty : BlockState()
    class BlockInfo(val blockInfo: BlockModel.Info?) : BlockState()
    /**
     * error is non-null here, unlike ActionState.NetworkErrorState; retried defaults to false.
     */
    class NetworkError(val error: BaseError, val method: Runnable?, val retried: Boolean = false) : BlockState()
    sealed class Navigate : BlockState() {
        class Block(blockId: String) : BlockState()
        class Auth : BlockState()
        class Flats(blockId: String) : BlockState()
        class BuildingSteps(blockId: String) : BlockState()
        class Infrastructure(blockId: String) : BlockState()
    }
}
