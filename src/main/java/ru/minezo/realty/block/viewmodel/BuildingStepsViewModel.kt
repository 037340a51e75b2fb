/*
 * Converts block info, a chat link and building-year data into BuildingStepsState values on a
 * shared flow. A screen collects them. Each setter emits at most one state, and a null argument to
 * setBuilding or setBuildingSteps emits nothing.
 */
package ru.minezo.realty.block.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.minezo.realty.block.adapters.BlockModel
import ru.minezo.realty.block.state.BuildingStepsState
import ru.minezo.realty.core.utils.Utils
import ru.minezo.realtympp.calleren.api.TrendSession

@HiltViewModel
class BuildingStepsViewModel @Inject constructor() : ViewModel() {
    /**
     * Replay of 3 keeps the last three emitted states for new collectors. tryEmit never suspends,
     * so it returns false when a subscriber's buffer is full.
     */
    private val _uiState = MutableSharedFlow<BuildingStepsState>(3)
    val uiState: SharedFlow<BuildingStepsState> = _uiState.asSharedFlow()

    fun setBuilding(buildingInfo: BlockModel.Info?) {
        buildingInfo?.let { info ->
            val buildNameString = info.name ?: ""
            _uiState.tryEmit(
                BuildingStepsState.BuildingInfo(
                    name = Utils.formatBuildName(buildNameString, info.isNewBuilding),
                    price = Utils.formatMinPrice(info.minPrice)
                )
            )
        }
    }

    fun setChatLink(chat: String?) {
        // isAuth is true only when the session has a user and that user has a non-null token.
        val user = TrendSession.instance.user
        _uiState.tryEmit(
            BuildingStepsState.Action(isAuth = user?.token != null, chatLink = chat)
        )
    }

    fun setBuildingSteps(buildingSteps: BlockModel.BuildingYearsModel?) {
        buildingSteps?.let {
            _uiState.tryEmit(BuildingStepsState.BuildingSteps(it.years))
        }
    }
}
