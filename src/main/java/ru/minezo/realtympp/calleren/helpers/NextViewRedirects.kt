/*
 * Lists fourteen named view targets with no data or behaviour attached.
 */
package ru.minezo.realtympp.calleren.helpers

enum class NextViewRedirects {
    BROWSER,
    BLOCKS,
    FLATS,
    MAP,
    BLOCK,
    FLAT,
    FAVORITES,
    MAGAZINE,
    PROFILE,
    PRIVACY_POLITIC,
    CONTACTS,
    AUTHORIZATION,
    QUESTIONNAIRE,
    MEETING,
}
