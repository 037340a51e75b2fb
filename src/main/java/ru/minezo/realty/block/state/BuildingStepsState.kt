/*
 * States of the building-steps screen: the progress list, a name and a price held as text, an
 * action flag with an optional chat link, or empty.
 */
package ru.minezo.realty.block.state

import ru.minezo.realty.block.adapters.BlockModel

sealed class BuildingStepsState {
    data class BuildingSteps(val buildingSteps: List<BlockModel.BuildingProgressDataModel>) : BuildingStepsState()
    data class BuildingInfo(val name: String, val price: String) : BuildingStepsState()
    data class Action(val isAuth: Boolean, val chatLink: String?) :
        BuildingStepsState()

    object Empty : BuildingStepsState()
}
