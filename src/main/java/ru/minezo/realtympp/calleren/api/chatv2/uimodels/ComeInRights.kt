/*
 * Three come-in rights: NONE, AS_VISIBLE and AS_HIDDEN.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

enum class ComeInRights {
    NONE, AS_VISIBLE, AS_HIDDEN
}
