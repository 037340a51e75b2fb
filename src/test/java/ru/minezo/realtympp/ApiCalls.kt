package ru.minezo.realtympp

import android.os.Looper
import calleren.api.model.BaseError
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import ru.minezo.realty.AppDriver
import ru.minezo.realtympp.calleren.api.TrendApi

/** What one call of the app's clients answered: its value, or the error it reported. */
class Answer<T>(val value: T?, val error: BaseError?) {
    /** The value; fails the test when the call reported an error instead. */
    fun ok(): T {
        assertNull("error ${error?.errorCode} ${error?.errorMessage}", error)
        return value!!
    }

    fun failed(): BaseError = error.also { assertNotNull("no error; answered $value", it) }!!
}

/**
 * Makes one call with the app's success/error callbacks and runs the main looper (where the app's
 * clients answer) until one of them runs.
 */
fun <T> answer(timeoutMs: Long = 15000, call: (ok: (T) -> Unit, fail: (BaseError) -> Unit) -> Any?): Answer<T> {
    var result: Answer<T>? = null
    call({ result = Answer(it, null) }, { result = Answer(null, it) })
    val end = System.currentTimeMillis() + timeoutMs
    while (result == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (result == null) Thread.sleep(20)
    }
    return result ?: throw AssertionError("no answer in $timeoutMs ms")
}

/** Runs the main looper until [done] or the time is up (for calls that answer without a callback). */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Closes the database connection the app keeps for the whole process, as when the app stops; the
 * next call opens the file of the current application again (a restart, or the next test's app).
 */
fun closeDatabase() {
    sqlDriver?.close()
    sqlDriver = null
}

/** Signs [phone] in as the app does: asks for the SMS code, then sends the code the stand-in issued. */
fun signIn(driver: AppDriver, phone: String) {
    val apartments = TrendApi().apartments
    answer<Unit> { ok, fail -> apartments.getAuthCode(phone, { ok(Unit) }, fail) }.ok()
    val code = driver.backend.state.lastSmsCode(phone)!!
    answer<Unit> { ok, fail -> apartments.Authorization(phone, code, { ok(Unit) }, fail) }.ok()
}
