package garvitia

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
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
 * Runs a batch of HTTP requests on applicationDispatcher and delivers the parsed results, or a
 * BaseError, through callbacks. It disposes itself once either callback has run.
 */
class SingleReq() : Disposable {

    /**
     * Holds the launched request coroutine. It stays null until subscribeMultiple8 is called.
     */
    private var networkJob: Job? = null

    /**
     * Executes eight requests one after another, reads their bodies concurrently,
     * parses them and delivers either all eight results or the error.
     */
    fun <A, B, C, D, E, F, G, H> subscribeMultiple8(
        deserializer1: DeserializationStrategy<A>,
        deserializer2: DeserializationStrategy<B>,
        deserializer3: DeserializationStrategy<C>,
        deserializer4: DeserializationStrategy<D>,
        deserializer5: DeserializationStrategy<E>,
        deserializer6: DeserializationStrategy<F>,
        deserializer7: DeserializationStrategy<G>,
        deserializer8: DeserializationStrategy<H>,
        requestBld1: HttpRequestBuilder,
        requestBld2: HttpRequestBuilder,
        requestBld3: HttpRequestBuilder,
        requestBld4: HttpRequestBuilder,
        requestBld5: HttpRequestBuilder,
        requestBld6: HttpRequestBuilder,
        requestBld7: HttpRequestBuilder,
        requestBld8: HttpRequestBuilder,
        success: (A, B, C, D, E, F, G, H) -> Unit,
        callException: (BaseError) -> Unit,
    ): SingleReq {
        val job = GlobalScope

        val errorInfo = BaseError()
        // Starts the debug trail with this class's name and a trailing space, so a failure message
        // can be appended directly.
        errorInfo.exceptionDebug = this::class.toString() + " "

        // Both the requests and the parsing run on applicationDispatcher, not on the caller's
        // thread.
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                val client1 = getClient()
                val client2 = getClient()
                val client3 = getClient()
                val client4 = getClient()
                val client5 = getClient()
                val client6 = getClient()
                val client7 = getClient()
                val client8 = getClient()
                // All eight clients are added to the shared list that getClients() returns.
                getClients().add(client1)
                getClients().add(client2)
                getClients().add(client3)
                getClients().add(client4)
                getClients().add(client5)
                getClients().add(client6)
                getClients().add(client7)
                getClients().add(client8)
                // Requests 2 to 8 all run on the second client.
                val future1Response =
                    HttpStatement(requestBld1, client1).execute()
                val future2Response =
                    HttpStatement(requestBld2, client2).execute()
                val future3Response =
                    HttpStatement(requestBld3, client2).execute()
                val future4Response =
                    HttpStatement(requestBld4, client2).execute()
                val future5Response =
                    HttpStatement(requestBld5, client2).execute()
                val future6Response =
                    HttpStatement(requestBld6, client2).execute()
                val future7Response =
                    HttpStatement(requestBld7, client2).execute()
                val future8Response =
                    HttpStatement(requestBld8, client2).execute()

                // The bodies are read concurrently as children of this coroutine, but they are
                // awaited in order 1 to 8. If any read fails, its await rethrows the error and the
                // outer catch reports it.
                val json1Deferred = async {
                    val textResponse1 = future1Response.bodyAsText()
                    return@async textResponse1
                }
                val json2Deferred = async {
                    val textResponse2 = future2Response.bodyAsText()
                    return@async textResponse2
                }
                val json3Deferred = async {
                    val textResponse3 = future3Response.bodyAsText()
                    return@async textResponse3
                }

                val json4Deferred = async {
                    val textResponse4 = future4Response.bodyAsText()
                    return@async textResponse4
                }

                val json5Deferred = async {
                    val textResponse5 = future5Response.bodyAsText()
                    return@async textResponse5
                }
                val json6Deferred = async {
                    val textResponse6 = future6Response.bodyAsText()
                    return@async textResponse6
                }
                val json7Deferred = async {
                    val textResponse7 = future7Response.bodyAsText()
                    return@async textResponse7
                }
                val json8Deferred = async {
                    val textResponse8 = future8Response.bodyAsText()
                    return@async textResponse8
                }

                // By this point every response has been received. Awaiting here only waits for the
                // remaining body text.
                val json1 = json1Deferred.await()
                val json2 = json2Deferred.await()
                val json3 = json3Deferred.await()
                val json4 = json4Deferred.await()
                val json5 = json5Deferred.await()
                val json6 = json6Deferred.await()
                val json7 = json7Deferred.await()
                val json8 = json8Deferred.await()

                // Status checks run only after all eight bodies have been read. A 403 on any
                // response is reported before any 5xx check runs. The first matching response, in
                // order 1 to 8, decides which URL goes into the message.
                if (future1Response.status.value == HttpStatusCode.Forbidden.value) {
                    errorInfo.errorCode = 2
                    errorInfo.incorrectToken = true
                    throw Exception("incorrect token: " + future1Response.request.url)
                }
                if (future2Response.status.value == HttpStatusCode.Forbidden.value) {
                    errorInfo.errorCode = 2
                    errorInfo.incorrectToken = true
                    throw Exception("incorrect token: " + future2Response.request.url)
                }
                if (future3Response.status.value == HttpStatusCode.Forbidden.value) {
                    errorInfo.errorCode = 2
                    errorInfo.incorrectToken = true
                    throw Exception("incorrect token: " + future3Response.request.url)
                }
                if (future4Response.status.value == HttpStatusCode.Forbidden.value) {
                    errorInfo.errorCode = 2
                    errorInfo.incorrectToken = true
                    throw Exception("incorrect token: " + future4Response.request.url)
                }
                if (future5Response.status.value == HttpStatusCode.Forbidden.value) {
                    errorInfo.errorCode = 2
                    errorInfo.incorrectToken = true
                    throw Exception("incorrect token: " + future5Response.request.url)
                }
                if (future6Response.status.value == HttpStatusCode.Forbidden.value) {
                    errorInfo.errorCode = 2
                    errorInfo.incorrectToken = true
                    throw Exception("incorrect token: " + future6Response.request.url)
                }
                if (future7Response.status.value == HttpStatusCode.Forbidden.value) {
                    errorInfo.errorCode = 2
                    errorInfo.incorrectToken = true
                    throw Exception("incorrect token: " + future7Response.request.url)
                }
                if (future8Response.status.value == HttpStatusCode.Forbidden.value) {
                    errorInfo.errorCode = 2
                    errorInfo.incorrectToken = true
                    throw Exception("incorrect token: " + future8Response.request.url)
                }

                // Anything from 500 upward counts as a server failure. Other 4xx codes besides 403
                // pass these checks and go on to parsing, where the body must still decode.
                if (future1Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    errorInfo.errorMessage = "" + future1Response.request.url + ":"
                    throw errorInfo
                }
                if (future2Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    errorInfo.errorMessage = "" + future2Response.request.url + ":"
                    throw errorInfo
                }
                if (future3Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    errorInfo.errorMessage = "" + future3Response.request.url + ":"
                    throw errorInfo
                }
                if (future4Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    errorInfo.errorMessage = "" + future4Response.request.url + ":"
                    throw errorInfo
                }
                if (future5Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    errorInfo.errorMessage = "" + future5Response.request.url + ":"
                    throw errorInfo
                }
                if (future6Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    errorInfo.errorMessage = "" + future6Response.request.url + ":"
                    throw errorInfo
                }
                if (future7Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    errorInfo.errorMessage = "" + future7Response.request.url + ":"
                    throw errorInfo
                }
                if (future8Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    errorInfo.errorMessage = "" + future8Response.request.url + ":"
                    throw errorInfo
                }

                // The items start as null so that the null checks below can tell whether a decode
                // produced no value.
                var item1: A? = null
                var item2: B? = null
                var item3: C? = null
                var item4: D? = null
                var item5: E? = null
                var item6: F? = null
                var item7: G? = null
                var item8: H? = null
                try {
                    item1 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }.decodeFromJsonElement(
                            deserializer1, Json.parseToJsonElement(json1)
                        )
                } catch (ex: Exception) {
                    // Any parse or decode failure records the raw body and status for this
                    // response, then stops at the first failing item in order 1 to 8.
                    errorInfo.errorMessage = "Can't parse response: $json1"
                    errorInfo.httpStatusCode = future1Response.status.value
                    throw Exception("Json is null " + future1Response.request.url)
                }
                try {
                    item2 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }.decodeFromJsonElement(
                            deserializer2,
                            Json.parseToJsonElement(json2)
                        )
                } catch (ex: Exception) {
                    errorInfo.errorMessage = "Can't parse response: $json2"
                    errorInfo.httpStatusCode = future2Response.status.value
                    throw Exception("Json is null " + future2Response.request.url)
                }

                try {
                    item3 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }
                            .decodeFromJsonElement(
                                deserializer3,
                                Json.parseToJsonElement(json3)
                            )
                } catch (ex: Exception) {
                    errorInfo.errorMessage = "Can't parse response: $json3"
                    errorInfo.httpStatusCode = future3Response.status.value
                    throw Exception("Json is null " + future3Response.request.url)
                }

                try {
                    item4 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }
                            .decodeFromJsonElement(
                                deserializer4,
                                Json.parseToJsonElement(json4)
                            )
                } catch (ex: Exception) {
                    errorInfo.errorMessage = "Can't parse response: $json4"
                    errorInfo.httpStatusCode = future4Response.status.value
                    throw Exception("Json is null " + future4Response.request.url)
                }

                try {
                    item5 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }
                            .decodeFromJsonElement(
                                deserializer5,
                                Json.parseToJsonElement(json5)
                            )
                } catch (ex: Exception) {
                    errorInfo.errorMessage = "Can't parse response: $json5"
                    errorInfo.httpStatusCode = future5Response.status.value
                    throw Exception("Json is null " + future5Response.request.url)
                }

                try {
                    item6 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }
                            .decodeFromJsonElement(
                                deserializer6,
                                Json.parseToJsonElement(json6)
                            )
                } catch (ex: Exception) {
                    errorInfo.errorMessage = "Can't parse response: $json6"
                    errorInfo.httpStatusCode = future6Response.status.value
                    throw Exception("Json is null " + future6Response.request.url)
                }

                try {
                    item7 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }
                            .decodeFromJsonElement(
                                deserializer7,
                                Json.parseToJsonElement(json7)
                            )
                } catch (ex: Exception) {
                    errorInfo.errorMessage = "Can't parse response: $json7"
                    errorInfo.httpStatusCode = future7Response.status.value
                    throw Exception("Json is null " + future7Response.request.url)
                }

                try {
                    item8 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }
                            .decodeFromJsonElement(
                                deserializer8,
                                Json.parseToJsonElement(json8)
                            )
                } catch (ex: Exception) {
                    errorInfo.errorMessage = "Can't parse response: $json8"
                    errorInfo.httpStatusCode = future8Response.status.value
                    throw Exception("Json is null " + future8Response.request.url)
                }
                // A successful decode can still give null when the deserializer targets a nullable
                // type. This block treats that the same way as a parse failure.
                try {
                    if (item1 == null) {
                        errorInfo.errorMessage = "Can't parse response: $json1"
                        errorInfo.httpStatusCode = future1Response.status.value
                        throw Exception("Json is null " + future1Response.request.url)
                    }
                    if (item2 == null) {
                        errorInfo.errorMessage = "Can't parse response: $json2"
                        errorInfo.httpStatusCode = future2Response.status.value
                        throw Exception("Json is null " + future2Response.request.url)
                    }
                    if (item3 == null) {
                        errorInfo.errorMessage = "Can't parse response: $json3"
                        errorInfo.httpStatusCode = future3Response.status.value
                        throw Exception("Json is null " + future3Response.request.url)
                    }
                    if (item4 == null) {
                        errorInfo.errorMessage = "Can't parse response: $json4"
                        errorInfo.httpStatusCode = future4Response.status.value
                        throw Exception("Json is null " + future4Response.request.url)
                    }
                    if (item5 == null) {
                        errorInfo.errorMessage = "Can't parse response: $json5"
                        errorInfo.httpStatusCode = future5Response.status.value
                        throw Exception("Json is null " + future5Response.request.url)
                    }
                    if (item6 == null) {
                        errorInfo.errorMessage = "Can't parse response: $json6"
                        errorInfo.httpStatusCode = future6Response.status.value
                        throw Exception("Json is null " + future6Response.request.url)
                    }
                    if (item7 == null) {
                        errorInfo.errorMessage = "Can't parse response: $json7"
                        errorInfo.httpStatusCode = future7Response.status.value
                        throw Exception("Json is null " + future7Response.request.url)
                    }
                    if (item8 == null) {
                        errorInfo.errorMessage = "Can't parse response: $json8"
                        errorInfo.httpStatusCode = future8Response.status.value
                        throw Exception("Json is null " + future8Response.request.url)
                    }
                } catch (ex: Exception) {
                    // 99999 marks a parse failure, whether from a null result or an exception
                    // inside this block.
                    errorInfo.errorCode = 99999
                    throw errorInfo
                }

                // The success path is reached only when all eight items decoded to non-null
                // values, so the casts below cannot see null.
                setMainJob(
                    if (isAndroid()) {
                        // On Android, success runs on the main thread through MainScope. This
                        // keeps UI work off applicationDispatcher.
                        MainScope().launch {
                            success(
                                item1 as A,
                                item2 as B,
                                item3 as C,
                                item4 as D,
                                item5 as E,
                                item6 as F,
                                item7 as G,
                                item8 as H
                            )
                            // Disposes only after the callback returns, so success runs to
                            // completion before this instance is torn down.
                            this@SingleReq.dispose()
                        }
                    } else {
                        // On other platforms, success runs as a child of the request coroutine, on
                        // applicationDispatcher.
                        launch {
                            success(
                                item1 as A,
                                item2 as B,
                                item3 as C,
                                item4 as D,
                                item5 as E,
                                item6 as F,
                                item7 as G,
                                item8 as H
                            )
                            this@SingleReq.dispose()
                        }
                    }
                )
            } catch (e: Throwable) {
                // Every failure thrown above lands here, including errorInfo itself. The message
                // and code set here replace any earlier ones. Fields that are not reassigned here,
                // such as incorrectToken and httpStatusCode, keep whatever an earlier check set.
                errorInfo.errorMessage = "Unknown error ${e.message}"
                errorInfo.errorCode = 99999
                // Appends the failure text to the class-name prefix written at the start. For
                // example, the prefix followed by "timeout" gives the prefix, a space, then
                // "timeout".
                errorInfo.exceptionDebug = errorInfo.exceptionDebug + e.message
                setMainJob(
                    if (isAndroid()) {
                        // Errors are delivered on the same thread rule as success: the main thread
                        // on Android, otherwise applicationDispatcher.
                        MainScope().launch {
                            callException.invoke(errorInfo)
                            // Disposal follows the error callback, so each call ends with exactly
                            // one callback, either success or callException, and then disposal.
                            this@SingleReq.dispose()
                        }
                    } else {
                        launch {
                            callException.invoke(errorInfo)
                            this@SingleReq.dispose()
                        }
                    }
                )
            }

        }

        // Returns as soon as the coroutine is launched, before any request finishes, so calls can
        // be chained. Results arrive only through success or callException.
        return this
    }

}
