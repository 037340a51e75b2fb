/*
 * Read-only flag and optional text for an error snackbar.
 */
package ru.minezo.realty.chats.chat.domain.usecases

interface IErrorSnackbarShower {
    val isShowErrorSnack: Boolean
    val errorText: String?
}
