package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.RedirectsApiDTO

/**
 * Builds the redirect route from [RedirectsApiDTO.RedirectsDTO].
 * @param success handler for success result
 */
internal class RedirectsResultHandler(
    private val success: (String?, String, String) -> Unit
) : (RedirectsApiDTO.RedirectsDTO) -> Unit {

    /**
     * Appends every block of the result to its route and runs [success]
     * with the id, the route and the name. Without data [success] gets empty strings.
     */
    override fun invoke(result: RedirectsApiDTO.RedirectsDTO) {
        if (result.data != null) {
            result.data?.blocks?.forEach { block ->
                result.data?.run {
                    // Each block adds "&block=<block>" to routeTo on the result itself, so
                    // "/a?x=1" with blocks [5, 7] becomes "/a?x=1&block=5&block=7".
                    routeTo = "$routeTo&block=$block"
                }
            }
            success(
                result.data?.id,
                result.data?.routeTo ?: "",
                result.data?.name ?: ""
            )
        } else {
            // Without data the id is an empty string, not null.
            success("", "", "")
        }
    }
}
