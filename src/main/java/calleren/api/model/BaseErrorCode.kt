/*
 * Pairs numeric error codes with Russian descriptions for unknown and malformed-JSON failures.
 */
package calleren.api.model

enum class BaseErrorCode(val code: Int, val descriptionError: String) {
    UNKNOWN(99999, "Неизвестная ошибка"),
    INCORRECT_JSON(99998, "Некорректный JSON"),
}
