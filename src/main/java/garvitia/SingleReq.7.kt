package garvitia

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readText
import io.ktor.client.statement.request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import ru.minezo.realtympp.getApplicationDispatcher
import ru.minezo.realtympp.isAndroid
import calleren.api.model.BaseError

/**
 * Runs a batch of HTTP requests in a coroutine and reports to one of two callbacks. The call
 * returns at once, and results arrive later.
 */
class SingleReq : Disposable {

    /**
     * Holds the job of the latest call only. A second call replaces this reference without
     * cancelling the earlier job.
     */
    private var networkJob: Job? = null

    // Runs seven HTTP requests, awaits their bodies, decodes them and reports the result or the error.
    fun <A : Any, B : Any, C : Any, D : Any, E : Any, F : Any, G : Any> subscribeMultiple7(
        deserializer1: DeserializationStrategy<A>,
        deserializer2: DeserializationStrategy<B>,
        deserializer3: DeserializationStrategy<C>,
        deserializer4: DeserializationStrategy<D>,
        deserializer5: DeserializationStrategy<E>,
        deserializer6: DeserializationStrategy<F>,
        deserializer7: DeserializationStrategy<G>,
        requestBld1: HttpRequestBuilder,
        requestBld2: HttpRequestBuilder,
        requestBld3: HttpRequestBuilder,
        requestBld4: HttpRequestBuilder,
        requestBld5: HttpRequestBuilder,
        requestBld6: HttpRequestBuilder,
        requestBld7: HttpRequestBuilder,
        success: (
            response1: A, response2: B, response3: C,
            response4: D, response5: E, response6: F,
            response7: G
        ) -> Unit,
        callException: (BaseError) -> Unit
    ): SingleReq {
        // One error object is shared by every step, so fields set by an earlier step stay set
        // unless a later step overwrites them.
        val baseError = BaseError()
        baseError.exceptionDebug = this::class.toString() + " "

        networkJob =
            CoroutineScope(getApplicationDispatcher()).launch {

                try {

                    // All seven clients are created and added to clients before any request is
                    // sent.
                    val client1 = getClient()
                    val client2 = getClient()
                    val client3 = getClient()
                    val client4 = getClient()
                    val client5 = getClient()
                    val client6 = getClient()
                    val client7 = getClient()
                    clients.add(client1)
                    clients.add(client2)
                    clients.add(client3)
                    clients.add(client4)
                    clients.add(client5)
                    clients.add(client6)
                    clients.add(client7)

                    // Requests 2 to 7 all go through the second client.
                    val req1 = HttpStatement(requestBld1, client1)
                    val req2 = HttpStatement(requestBld2, client2)
                    val req3 = HttpStatement(requestBld3, client2)
                    val req4 = HttpStatement(requestBld4, client2)
                    val req5 = HttpStatement(requestBld5, client2)
                    val req6 = HttpStatement(requestBld6, client2)
                    val req7 = HttpStatement(requestBld7, client2)

                    // Each execute suspends until its response arrives, so the seven requests go
                    // out one after another, not in parallel.
                    val httpResp1 = req1.execute()
                    val httpResp2 = req2.execute()
                    val httpResp3 = req3.execute()
                    val httpResp4 = req4.execute()
                    val httpResp5 = req5.execute()
                    val httpResp6 = req6.execute()
                    val httpResp7 = req7.execute()

                    // All seven body reads are started before any is awaited. The first read that
                    // throws ends the whole block through the outer catch.
                    val deferred1 = async { httpResp1.readText() }
                    val deferred2 = async { httpResp2.readText() }
                    val deferred3 = async { httpResp3.readText() }
                    val deferred4 = async { httpResp4.readText() }
                    val deferred5 = async { httpResp5.readText() }
                    val deferred6 = async { httpResp6.readText() }
                    val deferred7 = async { httpResp7.readText() }

                    val jsonText1 = deferred1.await()
                    val jsonText2 = deferred2.await()
                    val jsonText3 = deferred3.await()
                    val jsonText4 = deferred4.await()
                    val jsonText5 = deferred5.await()
                    val jsonText6 = deferred6.await()
                    val jsonText7 = deferred7.await()

                    // Status checks run only after every body has been read. The first 403 in
                    // order 1 to 7 wins. This plain Exception reaches the outer catch, which
                    // replaces errorCode 2 with 99999 but keeps incorrectToken true.
                    if (httpResp1.status.value == 403) {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${httpResp1.request.url}")
                    }
                    if (httpResp2.status.value == 403) {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${httpResp2.request.url}")
                    }
                    if (httpResp3.status.value == 403) {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${httpResp3.request.url}")
                    }
                    if (httpResp4.status.value == 403) {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${httpResp4.request.url}")
                    }
                    if (httpResp5.status.value == 403) {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${httpResp5.request.url}")
                    }
                    if (httpResp6.status.value == 403) {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${httpResp6.request.url}")
                    }
                    if (httpResp7.status.value == 403) {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${httpResp7.request.url}")
                    }

                    // The 5xx checks come after all the 403 checks. If response 2 is 500 and
                    // response 5 is 403, the 403 branch runs. Only 403 and codes of 500 and up
                    // stop here, so other 4xx bodies go on to decoding.
                    if (httpResp1.status.value >= 500) {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${httpResp1.request.url}:"
                        throw baseError
                    }
                    if (httpResp2.status.value >= 500) {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${httpResp2.request.url}:"
                        throw baseError
                    }
                    if (httpResp3.status.value >= 500) {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${httpResp3.request.url}:"
                        throw baseError
                    }
                    if (httpResp4.status.value >= 500) {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${httpResp4.request.url}:"
                        throw baseError
                    }
                    if (httpResp5.status.value >= 500) {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${httpResp5.request.url}:"
                        throw baseError
                    }
                    if (httpResp6.status.value >= 500) {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${httpResp6.request.url}:"
                        throw baseError
                    }
                    if (httpResp7.status.value >= 500) {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${httpResp7.request.url}:"
                        throw baseError
                    }

                    // These start as null so the null checks below can guard the non-null
                    // assertions passed to success.
                    var obj1: A? = null
                    var obj2: B? = null
                    var obj3: C? = null
                    var obj4: D? = null
                    var obj5: E? = null
                    var obj6: F? = null
                    var obj7: G? = null

                    try {
                        // Fields in the body that the deserializer does not know are ignored, but
                        // a missing required field or malformed JSON throws. The thrown message
                        // mentions null even for a parse failure, and the outer catch later
                        // replaces errorMessage with it.
                        obj1 =
                            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                                deserializer1,
                                Json
                                    .parseToJsonElement(jsonText1)
                            )
                    } catch (exc: Exception) {
                        baseError.errorMessage = "Can't parse response: $jsonText1"
                        // httpStatusCode is kept through the outer catch, so the caller can see
                        // which status came with an undecodable body.
                        baseError.httpStatusCode = httpResp1.status.value
                        throw Exception("Json is null ${httpResp1.request.url}")
                    }

                    try {
                        obj2 =
                            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                                deserializer2,
                                Json
                                    .parseToJsonElement(jsonText2)
                            )
                    } catch (exc: Exception) {
                        baseError.errorMessage = "Can't parse response: $jsonText2"
                        baseError.httpStatusCode = httpResp2.status.value
                        throw Exception("Json is null ${httpResp2.request.url}")
                    }

                    try {
                        obj3 =
                            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                                deserializer3,
                                Json
                                    .parseToJsonElement(jsonText3)
                            )
                    } catch (exc: Exception) {
                        baseError.errorMessage = "Can't parse response: $jsonText3"
                        baseError.httpStatusCode = httpResp3.status.value
                        throw Exception("Json is null ${httpResp3.request.url}")
                    }

                    try {
                        obj4 =
                            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                                deserializer4,
                                Json
                                    .parseToJsonElement(jsonText4)
                            )
                    } catch (exc: Exception) {
                        baseError.errorMessage = "Can't parse response: $jsonText4"
                        baseError.httpStatusCode = httpResp4.status.value
                        throw Exception("Json is null ${httpResp4.request.url}")
                    }

                    try {
                        obj5 =
                            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                                deserializer5,
                                Json
                                    .parseToJsonElement(jsonText5)
                            )
                    } catch (exc: Exception) {
                        baseError.errorMessage = "Can't parse response: $jsonText5"
                        baseError.httpStatusCode = httpResp5.status.value
                        throw Exception("Json is null ${httpResp5.request.url}")
                    }

                    try {
                        obj6 =
                            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                                deserializer6,
                                Json
                                    .parseToJsonElement(jsonText6)
                            )
                    } catch (exc: Exception) {
                        baseError.errorMessage = "Can't parse response: $jsonText6"
                        baseError.httpStatusCode = httpResp6.status.value
                        throw Exception("Json is null ${httpResp6.request.url}")
                    }

                    try {
                        obj7 =
                            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                                deserializer7,
                                Json
                                    .parseToJsonElement(jsonText7)
                            )
                    } catch (exc: Exception) {
                        baseError.errorMessage = "Can't parse response: $jsonText7"
                        baseError.httpStatusCode = httpResp7.status.value
                        throw Exception("Json is null ${httpResp7.request.url}")
                    }

                    // Any exception here, including these null checks, is turned into errorCode
                    // 99999 and rethrown as the shared error object.
                    try {
                        if (obj1 == null) {
                            baseError.errorMessage = "Can't parse response: $jsonText1"
                            baseError.httpStatusCode = httpResp1.status.value
                            throw Exception("Json is null ${httpResp1.request.url}")
                        }
                        if (obj2 == null) {
                            baseError.errorMessage = "Can't parse response: $jsonText2"
                            baseError.httpStatusCode = httpResp2.status.value
                            throw Exception("Json is null ${httpResp2.request.url}")
                        }
                        if (obj3 == null) {
                            baseError.errorMessage = "Can't parse response: $jsonText3"
                            baseError.httpStatusCode = httpResp3.status.value
                            throw Exception("Json is null ${httpResp3.request.url}")
                        }
                        if (obj4 == null) {
                            baseError.errorMessage = "Can't parse response: $jsonText4"
                            baseError.httpStatusCode = httpResp4.status.value
                            throw Exception("Json is null ${httpResp4.request.url}")
                        }
                        if (obj5 == null) {
                            baseError.errorMessage = "Can't parse response: $jsonText5"
                            baseError.httpStatusCode = httpResp5.status.value
                            throw Exception("Json is null ${httpResp5.request.url}")
                        }
                        if (obj6 == null) {
                            baseError.errorMessage = "Can't parse response: $jsonText6"
                            baseError.httpStatusCode = httpResp6.status.value
                            throw Exception("Json is null ${httpResp6.request.url}")
                        }
                        if (obj7 == null) {
                            baseError.errorMessage = "Can't parse response: $jsonText7"
                            baseError.httpStatusCode = httpResp7.status.value
                            throw Exception("Json is null ${httpResp7.request.url}")
                        }
                    } catch (exc: Exception) {
                        // The outer catch sets the same code again, so 99999 is what callException
                        // receives for every failure in this block.
                        baseError.errorCode = 99999
                        throw baseError
                    }

                    // On Android the callback is posted to a new MainScope, which is not a child
                    // of networkJob. Cancelling networkJob after this point does not stop the
                    // callback.
                    mainJob = if (isAndroid()) {
                        MainScope().launch {
                            success(
                                obj1!!,
                                obj2!!,
                                obj3!!,
                                obj4!!,
                                obj5!!,
                                obj6!!,
                                obj7!!
                            )
                        }
                    } else {
                        // Elsewhere the callback runs as a child of networkJob on the application
                        // dispatcher, so cancelling networkJob also cancels it.
                        launch {
                            success(
                                obj1!!,
                                obj2!!,
                                obj3!!,
                                obj4!!,
                                obj5!!,
                                obj6!!,
                                obj7!!
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // This overwrites errorMessage and errorCode from every earlier step. Only
                    // incorrectToken and httpStatusCode survive, and the cause text is appended to
                    // exceptionDebug after the class name.
                    baseError.errorMessage = "Unknown error ${e.message}"
                    baseError.errorCode = 99999
                    baseError.exceptionDebug += e.message
                    mainJob = if (isAndroid()) {
                        MainScope().launch {
                            callException(baseError)
                        }
                    } else {
                        launch {
                            callException(baseError)
                        }
                    }
                }
            }
        // Returns this object so the caller keeps a handle to the running requests.
        return this
    }
}
