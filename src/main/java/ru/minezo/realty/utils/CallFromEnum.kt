/*
 * Defines a fixed set of constant labels with no fields or methods, so each value carries only its
 * name and its ordinal. Inserting or reordering entries shifts the ordinals of every later entry.
 */
package ru.minezo.realty.utils

/**
 * Обозначения источников перехода на страницу, с которой будет совершен звонок
 */

enum class CallFromEnum {
    /**
     * Entries up to BLOCK_FLAT_TYPES name places inside screens, while every entry from AR_PAGE on
     * ends in _PAGE.
     */
    MAIN_SEARCH,
    MENU_MORE_CALLBACK,
    MAP_BLOCK,
    MAP_FLAT,
    MAP_TOOLBAR,
    FAVORITE_TOOLBAR,
    FAVORITE_BLOCK,
    FAVORITE_FLAT,
    FLAT_PAGE_SIMILAR_FLATS,
    BLOCK_PAGE_SIMILAR_BLOCKS,
    INFRASTRUCTURE_BLOCK,
    SEARCH_BLOCK,
    SEARCH_FLAT,
    BLOCK_BETTER_FLATS,
    BLOCK_FLAT_TYPES,
    AR_PAGE,
    BUILDING_STEPS_PAGE,
    CONFIRM_PHONE_PAGE,
    ENTER_BY_PHONE_PAGE,
    ENTER_NAME_PAGE,
    FAVORITE_PAGE,
    MAP_PAGE,
    CABINET_PAGE,
    MORTGAGE_PAGE,
    SEARCH_PAGE,
    ABOUT_PAGE,
    AERO_PANO_PAGE,
    BLOCK_PAGE,
    BLOCK_FLATS_PAGE,
    BROWSER_PAGE,
    CONTACTS_PAGE,
    FILES_PAGE,
    FILTERS_MAIN_PAGE,
    FILTERS_BLOCK_PAGE,
    FLAT_PAGE,
    CHAT_PAGE,
    FLAT_MORTGAGE_PAGE,
    FLAT_WINDOW_VIEW_PAGE,
    GALLERY_PAGE,
    MAGAZINE_PAGE,
    INFRASTRUCTURE_PAGE,
    ONBOARDING_PAGE,
    POLICY_PRIVACY_PAGE,
    PROFILE_PAGE,
    SELECT_CITY_PAGE,
    SHARED_FAVORITE_PAGE,
    UPDATE_APP_PAGE
}
