/*
 * Collects upload error texts into one comma-joined message and raises a snackbar flag on the main
 * dispatcher. Each new error cancels the pending hide job, so the 2000 ms timer restarts, and the
 * text is cleared 1000 ms after the flag drops.
 */
package ru.minezo.realty.chats.chat.domain

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Уведомление об ошибках загруженных фоток
 */
class SnackbarError @Inject constructor() {

    companion object {
        private const val TIMEOUT_ERROR_SNACKBAR = 2000L
    }

    private var errorJob: Job? = null
    var errorText: String? = null
        private set

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    var isShowErrorSnack by mutableStateOf(false)

    fun appendErrorToFile(error: String) {
        if (error.isBlank()) return
        errorJob?.cancel()
        // Appends to any text still pending, e.g. "a.jpg" then "b.png" within the timeout gives
        // "a.jpg, b.png".
        errorText = if (errorText.isNullOrBlank().not()) "$errorText, $error" else error
        isShowErrorSnack = true
        errorJob = coroutineScope.launch {
            delay(TIMEOUT_ERROR_SNACKBAR)
            isShowErrorSnack = false
            delay(TIMEOUT_ERROR_SNACKBAR / 2)
            errorText = null
        }
    }
}
