/*
 * Holds a parkings visibility flag that starts true and flips on each invocation, exposed
 * read-only to observers.
 */
package ru.minezo.realty.map.domain.usecase

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.minezo.realty.map.domain.mapService.MapBoxManager

@Deprecated(message = "Логика пока что не нужна")
class ChangeParkingsVisibilityUseCase @Inject constructor(
    private val mapBoxManager: MapBoxManager
) {

    private val _areParkingsVisible = MutableStateFlow(true)
    val areParkingsVisible = _areParkingsVisible.asStateFlow()

    /**
     * Each call inverts the current value, so two calls restore the previous state.
     */
    operator fun invoke() {
        _areParkingsVisible.value = _areParkingsVisible.value.not()
    }
}
