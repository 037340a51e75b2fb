package garvitia

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import io.ktor.util.toMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import ru.minezo.realtympp.applicationDispatcher
import ru.minezo.realtympp.isAndroid
import calleren.api.model.BaseError

/**
 * Runs groups of HTTP requests on one shared client and delivers either all decoded results or a
 * single BaseError.
 */
class SingleReq : Disposable {
    var mainJob: Job? = null
    var networkJob: Job? = null
    private var job: Job = Job()

    private var scope = CoroutineScope(dispatcher + job)
    private var scope2: CoroutineScope? = null
    var client: HttpClient = HttpClient() {
        engine {
        }
        // The connect timeout is 30_000 ms, 30 seconds, and applies to each attempt to open a
        // connection.
        install(HttpTimeout) {
            this.connectTimeoutMillis = 30_000
            this.requestTimeoutMillis = 180_000
            // The socket timeout is 3_600_000 ms, one hour, while a whole request is capped at
            // 180_000 ms, three minutes. The request limit therefore ends a stalled call first.
            this.socketTimeoutMillis = 3_600_000
        }
        if (debugLogs) {
            // This logging plugin is installed only when debugLogs is true. It prints through
            // doAsync and returns the original content object to the pipeline.
            install(createClientPlugin("LOG") {
                transformResponseBody { response, content, requestedType ->
                    doAsync({
                        println("URL " + response.request.url.toString() + "\n")

                        println("REQUEST: ${response.request.headers.toMap()} \n ${response}")
                        println("RESPONSE: ${response.headers.toMap()} \n ${String(content.toByteArray())}")
                    }) {
                    }
                    return@transformResponseBody content
                }
            })
        }
    }

    /**
     * Collects every client used by a subscribe call; entries may repeat the same instance.
     * close() closes each entry.
     */
    var clients: ArrayList<HttpClient> = ArrayList()
    private var networkScope: CoroutineScope? = null
    var networkScope2: CoroutineScope? = null

    @PublishedApi
    internal val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }


    /**
     * Cancels the tracked jobs and scopes, closes every collected client, then runs the given
     * callback. It always returns true.
     */
    fun close(close: () -> Unit = {}): Boolean {
        networkJob?.cancel()
        mainJob?.cancel()
        job.cancel()
        clients.map {
            it.close()
        }
        networkScope?.cancel()
        scope.cancel()
        scope2 = null
        close()
        return true
    }


    /**
     * Runs one request and passes its body, decoded as T, to requestSuccess; U serves only as a
     * second decoding check. Returns at once with the work launched. networkJob and mainJob are
     * overwritten by each call, so only the latest call can be cancelled through them.
     */
    inline fun <reified T : Any, reified U : Any> subscribeMultiple(
        crossinline requestBld: () -> HttpRequestBuilder,
        crossinline requestSuccess: (T) -> Unit,
        crossinline errorListener: (userError: BaseError) -> Unit
    ): SingleReq {
        // There is one BaseError per call, filled in step by step. Fields set before a failure are
        // still set when it reaches errorListener. exceptionDebug starts with the class name.
        val userError = BaseError().let {
            it.exceptionDebug = this::class.toString() + " "
            it
        }

        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                // This local copy of the property means the coroutine keeps this instance even if
                // client is reassigned later.
                val client = client
                clients.add(client)


                val response1 = HttpStatement(requestBld(), client).execute()

                val one = async { one(response1) }


                val onePreParse = one.await()

                // Status is checked only after the whole body has been read. A 403 is reported as
                // an incorrect token before the 5xx check runs.
                if (response1.status.value == HttpStatusCode.Forbidden.value) {
                    userError.errorCode = 2
                    userError.incorrectToken = true
                    throw Exception("incorrect token: " + response1.request.url)
                }

                // Any status of 500 or more stops before decoding. Other non-2xx statuses, such as
                // 404, still go on to decoding.
                if (response1.status.value >= 500) {
                    userError.errorCode = 4
                    userError.errorMessage = "${response1.request.url}:"
                    throw userError
                }

                // The same body is decoded twice, first as U and then as T, so it must decode as
                // both types. U's value is used only in the null check below.
                val onePrevious= try {
                    json.decodeFromString<U>(onePreParse)
                } catch (e: Exception) {
                    userError.errorMessage = "Can't parse response: " + onePreParse
                    userError.httpStatusCode = response1.status.value
                    throw Exception("Json is null " + response1.request.url)
                }


                val result2 = try {
                     json.decodeFromString<T>(onePreParse)
                } catch (e: Exception) {
                    userError.errorMessage = "Can't parse response: " + onePreParse
                    userError.httpStatusCode = response1.status.value
                    throw Exception("Json is null " + response1.request.url)
                }

                try {
                    if (result2 == null  ||  onePrevious == null) throw Exception("Json error")
                } catch (e: Exception) {
                    userError.errorCode = 99999
                    throw userError
                }

                response1.close()

                // On Android the callback is posted to MainScope, outside networkJob, so
                // cancelling networkJob does not stop it. close() cancels mainJob as well.
                mainJob = if (isAndroid) {
                    MainScope().launch {
                        requestSuccess(result2)
                    }
                } else {
                    // Elsewhere the callback is a child of networkJob and runs on
                    // applicationDispatcher. networkJob completes only after the callback returns.
                    launch {
                        requestSuccess(result2)
                    }
                }


            } catch (e: Throwable) {
                // Every failure ends up here, including a BaseError thrown above. So when
                // errorListener runs, errorCode is always 99999 and errorMessage always starts
                // with "Unknown error". The incorrectToken and httpStatusCode values set earlier
                // are kept.
                userError.errorMessage = "Unknown error " + e.message
                userError.errorCode = 99999
                userError.addException(e)

                mainJob = if (isAndroid) {
                    MainScope().launch {
                        errorListener(userError)
                    }
                } else {
                    launch {
                        errorListener(userError)
                    }
                }
            }
        }

        return this
    }



    /**
     * Runs four requests in order and passes the four decoded bodies to success together. Any
     * single failure, such as one 403, one 5xx or one undecodable body, calls only errorListener.
     */
    inline fun <reified A, reified B, reified C, reified D> subscribeMultiple4(
        requestBld1: HttpRequestBuilder,
        requestBld2: HttpRequestBuilder,
        requestBld3: HttpRequestBuilder,
        requestBld4: HttpRequestBuilder,
        crossinline success: (A, B, C, D) -> Unit,
        crossinline errorListener: (userError: BaseError) -> Unit
    ): SingleReq {
        val userError = BaseError().let {
            it.exceptionDebug = this::class.toString() + " "
            it
        }

        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                val client = client

                clients.add(client)



                // The requests run one after another, because each execute suspends until its
                // response arrives. Total time is the sum of the four calls; only the body reads
                // below overlap.
                val response1 = HttpStatement(requestBld1, client).execute()

                val response2 = HttpStatement(requestBld2, client).execute()
                val response3 = HttpStatement(requestBld3, client).execute()
                val response4 = HttpStatement(requestBld4, client).execute()


                val one = async { one(response1) }
                val two = async { two(response2) }
                val three = async { three(response3) }
                val four = async { four(response4) }


                val onePreParse = one.await()
                val twoPreParse = two.await()
                val threePreParse = three.await()
                val fourPreParse = four.await()


                // All four 403 checks run before any 5xx check, in request order. If response1 is
                // 500 and response3 is 403, the incorrect-token path wins.
                if (response1.status.value == HttpStatusCode.Forbidden.value) {
                    userError.errorCode = 2
                    userError.incorrectToken = true
                    throw Exception("incorrect token: " + response1.request.url)
                }
                if (response2.status.value == HttpStatusCode.Forbidden.value) {
                    userError.errorCode = 2
                    userError.incorrectToken = true
                    throw Exception("incorrect token: " + response2.request.url)
                }
                if (response3.status.value == HttpStatusCode.Forbidden.value) {
                    userError.errorCode = 2
                    userError.incorrectToken = true
                    throw Exception("incorrect token: " + response3.request.url)
                }
                if (response4.status.value == HttpStatusCode.Forbidden.value) {
                    userError.errorCode = 2
                    userError.incorrectToken = true
                    throw Exception("incorrect token: " + response4.request.url)
                }


                if (response1.status.value >= 500) {
                    userError.errorCode = 4
                    userError.errorMessage = "${response1.request.url}:"
                    throw userError
                }
                if (response2.status.value >= 500) {
                    userError.errorCode = 4
                    userError.errorMessage = "${response2.request.url}:"
                    throw userError
                }
                if (response3.status.value >= 500) {
                    userError.errorCode = 4
                    userError.errorMessage = "${response3.request.url}:"
                    throw userError
                }
                if (response4.status.value >= 500) {
                    userError.errorCode = 4
                    userError.errorMessage = "${response4.request.url}:"
                    throw userError
                }

                val onePrevious= try {
                    json.decodeFromString<A>(onePreParse)
                } catch (e: Exception) {
                    userError.errorMessage = "Can't parse response: " + onePreParse
                    userError.httpStatusCode = response1.status.value
                    throw Exception("Json is null " + response1.request.url)
                }
                val twoPrevious= try {
                    json.decodeFromString<B>(twoPreParse)
                } catch (e: Exception) {
                    userError.errorMessage = "Can't parse response: " + twoPreParse
                    userError.httpStatusCode = response2.status.value
                    throw Exception("Json is null " + response2.request.url)
                }

                val threePrevious= try {
                     json.decodeFromString<C>(threePreParse)
                } catch (e: Exception) {


                    userError.errorMessage = "Can't parse response: " + threePreParse
                    userError.httpStatusCode = response3.status.value
                    throw Exception("Json is null " + response3.request.url)
                }

                val fourPrevious= try {
                    json.decodeFromString<D>(fourPreParse)
                } catch (e: Exception) {


                    userError.errorMessage = "Can't parse response: " + fourPreParse
                    userError.httpStatusCode = response4.status.value
                    throw Exception("Json is null " + response4.request.url)
                }


                try {
                    // success is called only when all four decoded values pass this check. Any
                    // null becomes a BaseError with code 99999.
                    if ( onePrevious == null || twoPrevious == null || threePrevious == null || fourPrevious == null) {
                        userError.errorMessage = "Can't parse response: " + twoPreParse
                        userError.httpStatusCode = response2.status.value
                        throw Exception("Json is null " + response2.request.url)
                    }
                } catch (e: Exception) {
                    userError.errorCode = 99999
                    throw userError
                }

                mainJob = if (isAndroid) {
                    MainScope().launch {
                        success(onePrevious, twoPrevious, threePrevious, fourPrevious)
                    }
                } else {
                    launch {
                        success(onePrevious, twoPrevious, threePrevious, fourPrevious)
                    }
                }


            } catch (e: Throwable) {
                // Every failure ends up here, so errorCode is always 99999 at delivery. Unlike
                // subscribeMultiple, the cause is recorded only by appending its message to
                // exceptionDebug.
                userError.errorMessage = "Unknown error " + e.message
                userError.errorCode = 99999
                userError.exceptionDebug =userError.exceptionDebug+ e.message

                mainJob = if (isAndroid) {
                    MainScope().launch {
                        errorListener(userError)
                    }
                } else {
                    launch {
                        errorListener(userError)
                    }
                }
            }
        }

        return this
    }


    /**
     * A non-inline counterpart that takes explicit deserializers, so it can be called without
     * reified types. The checks run in the same order as in subscribeMultiple4, here for five
     * requests.
     */
    fun <A, B, C, D, E> subscribeMultiple5(
        deserializer1: DeserializationStrategy<A>,
        deserializer2: DeserializationStrategy<B>,
        deserializer3: DeserializationStrategy<C>,
        deserializer4: DeserializationStrategy<D>,
        deserializer5: DeserializationStrategy<E>,
        requestBld1: HttpRequestBuilder,
        requestBld2: HttpRequestBuilder,
        requestBld3: HttpRequestBuilder,
        requestBld4: HttpRequestBuilder,
        requestBld5: HttpRequestBuilder,
        success: (A, B, C, D, E) -> Unit,
        callException: (BaseError) -> Unit
    ): SingleReq {
        val baseError = BaseError().let {
            it.exceptionDebug = this::class.toString() + " "
            it
        }
        val globalScope = GlobalScope

        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                // All five locals hold the same client instance. So clients gains five references
                // to one object, and every request below uses it.
                val client1 = client
                val client2 = client
                val client3 = client
                val client4 = client
                val client5 = client

                clients.add(client1)
                clients.add(client2)
                clients.add(client3)
                clients.add(client4)
                clients.add(client5)

                // The first request runs on client1, the remaining ones on client2
                val response1 = HttpStatement(requestBld1, client1).execute()
                val response2 = HttpStatement(requestBld2, client2).execute()
                val response3 = HttpStatement(requestBld3, client2).execute()
                val response4 = HttpStatement(requestBld4, client2).execute()
                val response5 = HttpStatement(requestBld5, client2).execute()

                // The five body reads start together, but the five requests above have already
                // completed one by one.
                val one = async { response1.bodyAsText() }
                val two = async { response2.bodyAsText() }
                val three = async { response3.bodyAsText() }
                val four = async { response4.bodyAsText() }
                val five = async { response5.bodyAsText() }

                val onePreParse = one.await()
                val twoPreParse = two.await()
                val threePreParse = three.await()
                val fourPreParse = four.await()
                val fivePreParse = five.await()

                if (response1.status.value == HttpStatusCode.Forbidden.value) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response1.request.url)
                }
                if (response2.status.value == HttpStatusCode.Forbidden.value) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response2.request.url)
                }
                if (response3.status.value == HttpStatusCode.Forbidden.value) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response3.request.url)
                }
                if (response4.status.value == HttpStatusCode.Forbidden.value) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response4.request.url)
                }
                if (response5.status.value == HttpStatusCode.Forbidden.value) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response5.request.url)
                }

                if (response1.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = "${response1.request.url}:"
                    throw baseError
                }
                if (response2.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = "${response2.request.url}:"
                    throw baseError
                }
                if (response3.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = "${response3.request.url}:"
                    throw baseError
                }
                if (response4.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = "${response4.request.url}:"
                    throw baseError
                }
                if (response5.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = "${response5.request.url}:"
                    throw baseError
                }

                // The text is parsed by the default Json, which is not lenient. isLenient and
                // ignoreUnknownKeys therefore affect only the decoding of the parsed tree. A new
                // Json is built for each body.
                val onePrevious = try {
                    Json {
                        isLenient = true
                        ignoreUnknownKeys = true
                    }.decodeFromJsonElement(deserializer1, Json.parseToJsonElement(onePreParse))
                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: " + onePreParse
                    baseError.httpStatusCode = response1.status.value
                    throw Exception("Json is null " + response1.request.url)
                }
                val twoPrevious = try {
                    Json {
                        isLenient = true
                        ignoreUnknownKeys = true
                    }.decodeFromJsonElement(deserializer2, Json.parseToJsonElement(twoPreParse))
                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: " + twoPreParse
                    baseError.httpStatusCode = response2.status.value
                    throw Exception("Json is null " + response2.request.url)
                }
                val threePrevious = try {
                    Json {
                        isLenient = true
                        ignoreUnknownKeys = true
                    }.decodeFromJsonElement(deserializer3, Json.parseToJsonElement(threePreParse))
                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: " + threePreParse
                    baseError.httpStatusCode = response3.status.value
                    throw Exception("Json is null " + response3.request.url)
                }
                val fourPrevious = try {
                    Json {
                        isLenient = true
                        ignoreUnknownKeys = true
                    }.decodeFromJsonElement(deserializer4, Json.parseToJsonElement(fourPreParse))
                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: " + fourPreParse
                    baseError.httpStatusCode = response4.status.value
                    throw Exception("Json is null " + response4.request.url)
                }
                val fivePrevious = try {
                    Json {
                        isLenient = true
                        ignoreUnknownKeys = true
                    }.decodeFromJsonElement(deserializer5, Json.parseToJsonElement(fivePreParse))
                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: " + fivePreParse
                    baseError.httpStatusCode = response5.status.value
                    throw Exception("Json is null " + response5.request.url)
                }

                try {
                    if (onePrevious == null) {
                        baseError.errorMessage = "Can't parse response: " + onePreParse
                        baseError.httpStatusCode = response1.status.value
                        throw Exception("Json is null " + response1.request.url)
                    }
                    if (twoPrevious == null) {
                        baseError.errorMessage = "Can't parse response: " + twoPreParse
                        baseError.httpStatusCode = response2.status.value
                        throw Exception("Json is null " + response2.request.url)
                    }
                    if (threePrevious == null) {
                        baseError.errorMessage = "Can't parse response: " + threePreParse
                        baseError.httpStatusCode = response3.status.value
                        throw Exception("Json is null " + response3.request.url)
                    }
                    if (fourPrevious == null) {
                        baseError.errorMessage = "Can't parse response: " + fourPreParse
                        baseError.httpStatusCode = response4.status.value
                        throw Exception("Json is null " + response4.request.url)
                    }
                    if (fivePrevious == null) {
                        baseError.errorMessage = "Can't parse response: " + fivePreParse
                        baseError.httpStatusCode = response5.status.value
                        throw Exception("Json is null " + response5.request.url)
                    }
                } catch (e: Exception) {
                    baseError.errorCode = 99999
                    throw baseError
                }

                mainJob = if (isAndroid) {
                    MainScope().launch {
                        success(onePrevious, twoPrevious, threePrevious, fourPrevious, fivePrevious)
                    }
                } else {
                    launch {
                        success(onePrevious, twoPrevious, threePrevious, fourPrevious, fivePrevious)
                    }
                }

            } catch (e: Throwable) {
                // Every failure ends up here, so callException always sees errorCode 99999. Flags
                // set earlier, such as incorrectToken and httpStatusCode, are kept.
                baseError.errorMessage = "Unknown error " + e.message
                baseError.errorCode = 99999
                baseError.exceptionDebug = baseError.exceptionDebug + e.message

                mainJob = if (isAndroid) {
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

        return this
    }


}
