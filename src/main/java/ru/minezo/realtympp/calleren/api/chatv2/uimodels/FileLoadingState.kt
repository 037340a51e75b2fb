/*
 * Four file loading states, with UNKNOWN besides progress, success and error.
 */
package ru.minezo.realtympp.calleren.api.chatv2.uimodels

enum class FileLoadingState {
    LOAD_IN_PROCESS,
    LOAD_SUCCESS,
    LOAD_ERROR,
    UNKNOWN
}
