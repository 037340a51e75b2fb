/*
 * A mutable holder for the result of a deep link: an optional filter, a city, entity identifiers
 * and a link, plus a redirect type that defaults to BROWSER until someone sets it.
 */
package ru.minezo.realtympp.calleren.api.model

import ru.minezo.realtympp.calleren.helpers.FilterHelper
import ru.minezo.realtympp.calleren.helpers.NextViewRedirects

class DeepLinkObject {

    var filter: FilterHelper.Filters? = null
    var city: String? = null
    var favoriteId: String? = null
    var flatId: String? = null
    var blockId: String? = null
    var blockGuid: String? = null
    var conferenceId: String? = null
    var link: String? = null
    var type = NextViewRedirects.BROWSER
}
