package garvitia

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import ru.minezo.realtympp.applicationDispatcher
import ru.minezo.realtympp.isAndroid
import calleren.api.model.BaseError

/**
 * Runs HTTP requests in coroutines and delivers either decoded results or a single BaseError
 * through callbacks.
 */
class SingleReq: Disposable {

    /**
     * Holds the coroutine that runs the requests. It is replaced on every subscribeMultiple4 call.
     */
    private var networkJob: Job? = null

    // Runs four HTTP requests one after another, parses each response body,
    // and reports success or failure.
    fun <A, B, C, D> subscribeMultiple4(deserializer1: DeserializationStrategy<A>,
                                        deserializer2: DeserializationStrategy<B>,
                                        deserializer3: DeserializationStrategy<C>,
                                        deserializer4: DeserializationStrategy<D>,
                                        requestBld1: HttpRequestBuilder,
                                        requestBld2: HttpRequestBuilder,
                                        requestBld3: HttpRequestBuilder,
                                        requestBld4: HttpRequestBuilder,
                                        success: (A, B, C, D) -> Unit,
                                        callException: (BaseError) -> Unit): SingleReq {
        // One BaseError is shared by all four requests. Fields set for one request stay set when a
        // later step throws.
        val error2 = BaseError()
        val mainScope = CoroutineScope(applicationDispatcher)
        // Starts with the class name and a space, and the outer catch appends the exception
        // message to it.
        error2.exceptionDebug = "${this::class}" + " "
        networkJob = mainScope.launch {
            try {
                val newClient = client
                val newClient2 = client
                val newClient3 = client
                val newClient4 = client
                clients.add(newClient)
                clients.add(newClient2)
                clients.add(newClient3)
                clients.add(newClient4)
                // The requests run strictly one after another, so a failure in one skips the rest.
                // The status of each is checked only after all four have finished.
                val statement3 = HttpStatement(requestBld1, newClient)

                val response3 = statement3.execute()
                val statement2 = HttpStatement(requestBld2, newClient2)

                val response2 = statement2.execute()

                val statement = HttpStatement(requestBld3, newClient2)

                val response = statement.execute()

                val statement4 = HttpStatement(requestBld4, newClient2)

                val response4 = statement4.execute()

                // The bodies are read concurrently, but only after all four requests have
                // completed, and the awaits below keep request order.
                val deff2 = async {
                    response3.bodyAsText()
                }
                val deff3 = async {
                    response2.bodyAsText()
                }

                val deff = async {
                    response.bodyAsText()
                }

                val deff4 = async {
                    response4.bodyAsText()
                }
                val jsonObject3 = deff2.await()
                val jsonObject2 = deff3.await()
                val jsonObject = deff.await()
                val jsonObject4 = deff4.await()

                val value2 = response3.status.value
                val value3 = response2.status.value
                val value = response.status.value
                val value4 = response4.status.value
                // All four 403 checks run before any 5xx check, so a 403 on any request wins over
                // a 500 on an earlier one. Other statuses, such as 404, fall through to parsing.
                if (value2 == 403) {
                    error2.errorCode = 2
                    error2.incorrectToken = true
                    throw Exception("incorrect token: ${response3.request.url}")
                }
                if (value3 == 403) {
                    error2.errorCode = 2
                    error2.incorrectToken = true
                    throw Exception("incorrect token: ${response2.request.url}")
                }
                if (value == 403) {
                    error2.errorCode = 2
                    error2.incorrectToken = true
                    throw Exception("incorrect token: ${response.request.url}")
                }
                if (value4 == 403) {
                    error2.errorCode = 2
                    error2.incorrectToken = true
                    throw Exception("incorrect token: ${response4.request.url}")
                }
                if (value2 >= 500) {
                    error2.errorCode = 4
                    error2.errorMessage = "${response3.request.url}:"
                    throw error2
                }
                if (value3 >= 500) {
                    error2.errorCode = 4
                    error2.errorMessage = "${response2.request.url}:"
                    throw error2
                }
                if (value >= 500) {
                    error2.errorCode = 4
                    error2.errorMessage = "${response.request.url}:"
                    throw error2
                }
                if (value4 >= 500) {
                    error2.errorCode = 4
                    error2.errorMessage = "${response4.request.url}:"
                    throw error2
                }
                // The decoders for requests 1, 3 and 4 set explicitNulls = false, but the one for
                // request 2 does not, so missing nullable fields decode differently for
                // deserializer2.
                val value5 = try {
                    Json {
                        isLenient = false // must comply to JSON standard
                        ignoreUnknownKeys = true // set to true if API responses are not fully controlled
                        useAlternativeNames = true // de serialize variables with alternative name
                        explicitNulls = false
                    }.decodeFromJsonElement(
                        deserializer = deserializer1,
                        Json.parseToJsonElement(jsonObject3),
                    )
                } catch (e: Exception) {
                    error2.errorMessage = "Can't parse response: $jsonObject3"
                    error2.httpStatusCode = value2
                    // Wraps any parse or decode failure in a plain Exception whose URL names the
                    // failing request. The outer catch then reports it.
                    throw Exception("Json is null ${response3.request.url}")
                }
                val value6 = try {
                    Json {
                        isLenient = false // must comply to JSON standard
                        ignoreUnknownKeys = true // set to true if API responses are not fully controlled
                        useAlternativeNames = true // de serialize variables with alternative name
                    }.decodeFromJsonElement(
                        deserializer = deserializer2,
                        Json.parseToJsonElement(jsonObject2),
                    )
                } catch (e: Exception) {
                    error2.errorMessage = "Can't parse response: $jsonObject2"
                    error2.httpStatusCode = value3
                    throw Exception("Json is null ${response2.request.url}")
                }
                val value7 = try {
                    Json {
                        isLenient = false // must comply to JSON standard
                        ignoreUnknownKeys = true // set to true if API responses are not fully controlled
                        useAlternativeNames = true // de serialize variables with alternative name
                        explicitNulls = false
                    }.decodeFromJsonElement(
                        deserializer = deserializer3,
                        Json.parseToJsonElement(jsonObject),
                    )
                } catch (e: Exception) {
                    error2.errorMessage = "Can't parse response: $jsonObject"
                    error2.httpStatusCode = value
                    throw Exception("Json is null ${response.request.url}")
                }
                val value8 = try {
                    Json {
                        isLenient = false // must comply to JSON standard
                        ignoreUnknownKeys = true // set to true if API responses are not fully controlled
                        useAlternativeNames = true // de serialize variables with alternative name
                        explicitNulls = false
                    }.decodeFromJsonElement(
                        deserializer = deserializer4,
                        Json.parseToJsonElement(jsonObject4),
                    )
                } catch (e: Exception) {
                    error2.errorMessage = "Can't parse response: $jsonObject4"
                    error2.httpStatusCode = value4
                    throw Exception("Json is null ${response4.request.url}")
                }
                // A null result is reported with errorCode 99999 and rethrown as error2, which the
                // outer catch then rewrites again.
                try {
                    if (value5 == null) {
                        error2.errorMessage = "Can't parse response: $jsonObject3"
                        error2.httpStatusCode = value2
                        throw Exception("Json is null ${response3.request.url}")
                    }

                    if (value6 == null) {
                        error2.errorMessage = "Can't parse response: $jsonObject2"
                        error2.httpStatusCode = value3
                        throw Exception("Json is null ${response2.request.url}")
                    }
                    if (value7 == null) {
                        error2.errorMessage = "Can't parse response: $jsonObject"
                        error2.httpStatusCode = value
                        throw Exception("Json is null ${response.request.url}")
                    }
                    if (value8 == null) {
                        error2.errorMessage = "Can't parse response: $jsonObject4"
                        error2.httpStatusCode = value4
                        throw Exception("Json is null ${response4.request.url}")
                    }
                } catch (e: Exception) {
                    error2.errorCode = 99999
                    throw error2
                }
                // On Android the success callback runs in a fresh MainScope. Elsewhere it runs as
                // a child of this coroutine. In both cases dispose() runs in finally, even if the
                // callback throws.
                mainJob = if (isAndroid()) MainScope().launch {
                    try {
                        success.invoke(value5, value6, value7, value8)
                    } finally {
                        dispose()
                    }
                } else {
                    launch {
                        try {
                            success.invoke(value5, value6, value7, value8)
                        } finally {
                            dispose()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Every failure path ends here, so callException always receives errorCode 99999
                // and this "Unknown error" message. Codes and messages set above are overwritten,
                // while incorrectToken and httpStatusCode keep whatever value was set before the
                // throw.
                error2.errorMessage = "Unknown error ${e.message}"
                error2.errorCode = 99999
                error2.exceptionDebug += e.message
                mainJob = if (isAndroid()) MainScope().launch {
                    try {
                        callException.invoke(error2)
                    } finally {
                        dispose()
                    }
                } else {
                    launch {
                        try {
                            callException.invoke(error2)
                        } finally {
                            dispose()
                        }
                    }
                }
            }
        }
        // Returns at once while the requests keep running in networkJob, so callers can hold this
        // to dispose it later.
        return this
    }

}
