/*
 * Declares the mutable endpoint strings an implementation must supply: the main domain, REST URLs
 * and paths, socket addresses and collection IDs.
 */
package ru.minezo.realtympp.calleren.api

import java.util.HashMap

interface ApiLinks {
    var MAIN_DOMAIN: String

    var IMAGES_URL: String
    var IMAGES_PATH: String
    var APARTMENTS_URL: String
    var FILES_URL: String
    var AUTH_URL: String
    var ONLINE_SOCKET_ADDRESS: String
    var CHAT_URL: String
    var INSTALLMENT_URL: String
    var DEALING_URL: String
    var MORTGAGE_URL: String
    var MEETINGS: String
    var INFRASTRUCTURE_URL: String
    var POI_URL: String
    var WEBSOCKET_ADDRESS: String
    var SETTINGS_URL: String
    var NPS_SERVICE: String
    var QUESTIONNAIRE: String
    /**
     * Two-level lookup: a string key, then a TrendSession collection type, giving an ID string.
     */
    var COLLECTION_IDS: HashMap<String, HashMap<TrendSession.CollectionsType, String>>
    var MORTGAGE_COMPARASION: String


}
