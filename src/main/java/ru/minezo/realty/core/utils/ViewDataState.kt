/*
 * Represents loaded view data as exactly one of four states: loading, error, success or empty.
 */
package ru.minezo.realty.core.utils

/**
 * The out variance lets the Nothing-typed states fit any ViewDataState<T>.
 */
sealed class ViewDataState<out T> {
    object Loading : ViewDataState<Nothing>()
    data class Error(val message: String?) : ViewDataState<Nothing>()
    data class Success<out T>(val data: T) : ViewDataState<T>()
    object Empty : ViewDataState<Nothing>()
}
