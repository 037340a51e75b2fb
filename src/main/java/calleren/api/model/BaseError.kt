/*
 * Models an API error as a throwable data object holding status, token flag, code, message, field
 * problems and debug text; defaults describe a 200 response with no error.
 */
package calleren.api.model

data class BaseError(
        var incorrectToken: Boolean = false,
        var httpStatusCode: Int = 200,
        var errorCode: Int? = null,
        var errorMessage: String? = null,
        var errorRequest: String = "",
        var incorrectFields: MutableList<IncorrectFields> = mutableListOf(),
        var exceptionDebug: String? = null) : Throwable() {
    data class IncorrectFields(val fieldName: String, val fieldMessage: String?) {}

    // Keeps the cause's message in the debug text.
    fun addException(e: Throwable) {
        // Appends, so repeated calls accumulate messages; a null message adds the literal text
        // null.
        exceptionDebug = (exceptionDebug ?: "") + e.message
    }

    /**
     * JvmName avoids a JVM signature clash with the property's generated setter.
     */
    @JvmName("assignErrorCode") fun setErrorCode(code: Int?) { errorCode = code }
    @JvmName("assignErrorMessage") fun setErrorMessage(message: String?) { errorMessage = message }
    @JvmName("assignIncorrectToken") fun setIncorrectToken(value: Boolean) { incorrectToken = value }
    @JvmName("assignHttpStatusCode") fun setHttpStatusCode(code: Int) { httpStatusCode = code }
}
