/*
 * Builds a redirect route by appending a block query parameter for each listed block, then passes
 * the route and the name on. Missing data yields two empty strings.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.RedirectsApiDTO

internal class RedirectByIdSuccess(private val success: (String, String) -> Unit): (RedirectsApiDTO.RedirectsDTO) -> Unit {
    override fun invoke(data: RedirectsApiDTO.RedirectsDTO) {
        if (data.data == null)
            success("", "")
        else {
            for (block in data.data?.blocks ?: mutableListOf()) {
                // Example: routeTo "/find?x=1" with blocks 3 and 7 becomes
                // "/find?x=1&block=3&block=7", and it is written back onto the DTO itself.
                data.data?.routeTo = data.data?.routeTo + "&block=$block"
            }
            success(data.data?.routeTo ?: "", data.data?.name ?: "")
        }
    }

}
