/*
 * Closed set of loading outcomes: Success carries an untyped payload and Error carries a message.
 */
package ru.minezo.realty.map.domain

sealed class LoadingState {
    object Loading : LoadingState()
    data class Success(val data: Any) : LoadingState()
    data class Error(val message: String) : LoadingState()
    object Empty : LoadingState()
}
