/*
 * Apartment link; a non-blank apartmentId becomes the /apartmentId/value path pair.
 */
package ru.minezo.realty.deeplinkgenerator.links

data class DeepLinkApartment(
    val apartmentId: String? = null,
    ) : DeepLink(
    scheme = Scheme.APARTMENT,
)
