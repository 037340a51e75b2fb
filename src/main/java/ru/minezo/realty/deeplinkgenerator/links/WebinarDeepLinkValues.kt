/*
 * Declares a one-constant enum whose sole value is WEBINAR_ID.
 */
package ru.minezo.realty.deeplinkgenerator.links

enum class WebinarDeepLinkValues {
    WEBINAR_ID,
}
