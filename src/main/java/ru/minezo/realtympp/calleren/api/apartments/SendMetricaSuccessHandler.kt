/*
 * A stateless singleton that prints the reply's data to standard output, or "null" when data is
 * absent.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BaseResponseDTO

internal object SendMetricaSuccessHandler : (BaseResponseDTO.BaseDTO) -> Unit {
    override fun invoke(it: BaseResponseDTO.BaseDTO) {
        println(it.data?.toString())
    }
}
