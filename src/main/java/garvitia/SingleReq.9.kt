package garvitia

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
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
 * Runs a batch of HTTP requests in one coroutine and hands either all decoded results or a single
 * BaseError to the caller's callbacks.
 */
class SingleReq : Disposable {

    private var networkJob: Job? = null

    /**
     * Deserializer N, requestBldN and the Nth argument of success belong together. success gets
     * values only when all nine responses pass the status checks and decode to non-null values.
     * Otherwise callException receives the shared BaseError.
     */
    fun <A,B,C,D,E,F,G,H,I> subscribeMultiple9(deserializer1:DeserializationStrategy<A>, deserializer2:DeserializationStrategy<B>, deserializer3:DeserializationStrategy<C>,
                                    deserializer4:DeserializationStrategy<D>, deserializer5:DeserializationStrategy<E>, deserializer6:DeserializationStrategy<F>, deserializer7:DeserializationStrategy<G>,
                                    deserializer8:DeserializationStrategy<H>, deserializer9:DeserializationStrategy<I>, requestBld1: HttpRequestBuilder, requestBld2: HttpRequestBuilder, requestBld3: HttpRequestBuilder,
                                    requestBld4: HttpRequestBuilder, requestBld5: HttpRequestBuilder, requestBld6: HttpRequestBuilder, requestBld7: HttpRequestBuilder, requestBld8: HttpRequestBuilder,
                                    requestBld9: HttpRequestBuilder,
                                    success: (A,
                                                  B,
                                                  C,
                                                  D,
                                                  E,
                                                  F,
                                                  G,
                                                  H,
                                                  I
                                    ) -> Unit,
                                    callException:(BaseError) -> Unit):SingleReq {

        // One BaseError instance collects the details of whichever step fails. Its debug text
        // starts with the class name and a space, and the outer catch appends the exception
        // message to it.
        val baseError = BaseError()
        baseError.setExceptionDebug("${this::class} ")

        // The work runs in a new scope on applicationDispatcher rather than in the caller's scope.
        // The handle is kept in networkJob, and the method returns before any request is sent.
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {

                val client = getClient()
                val clRef = getClient()
                val clRef2 = getClient()
                val clRef3 = getClient()
                val clRef4 = getClient()
                val clRef5 = getClient()
                val clRef6 = getClient()
                val clRef7 = getClient()
                val clRef8 = getClient()

                // Every client obtained above is recorded in clients, including those that send no
                // request below.
                clients.add(client)
                clients.add(clRef)
                clients.add(clRef2)
                clients.add(clRef3)
                clients.add(clRef4)
                clients.add(clRef5)
                clients.add(clRef6)
                clients.add(clRef7)
                clients.add(clRef8)

                var rs: HttpResponse?
                var rs2: HttpResponse?
                var rs3: HttpResponse?
                var rs4: HttpResponse?
                var rs5: HttpResponse?
                var rs6: HttpResponse?
                var rs7: HttpResponse?
                var rs8: HttpResponse?
                var rs9: HttpResponse?

                // the first request goes through the first client, all others through the second one
                rs = HttpStatement(requestBld1, client).execute()
                // Each execute suspends until its response arrives, so the nine requests run one
                // after another. If one throws, the later ones are never sent, and control goes to
                // the outer catch.
                rs2 = HttpStatement(requestBld2, clRef).execute()
                rs3 = HttpStatement(requestBld3, clRef).execute()
                rs4 = HttpStatement(requestBld4, clRef).execute()
                rs5 = HttpStatement(requestBld5, clRef).execute()
                rs6 = HttpStatement(requestBld6, clRef).execute()
                rs7 = HttpStatement(requestBld7, clRef).execute()
                rs8 = HttpStatement(requestBld8, clRef).execute()
                rs9 = HttpStatement(requestBld9, clRef).execute()

                // The bodies are read concurrently as children of this coroutine. A failure in any
                // of them fails the whole launch and lands in the outer catch.
                val strDefered = async {rs!!.body<String>()}
                val str2Defered = async {rs2!!.body<String>()}
                val str3Defered = async {rs3!!.body<String>()}
                val str4Defered = async {rs4!!.body<String>()}
                val str5Defered = async {rs5!!.body<String>()}
                val str6Defered = async {rs6!!.body<String>()}
                val str7Defered = async {rs7!!.body<String>()}
                val str8Defered = async {rs8!!.body<String>()}
                val str9Defered = async {rs9!!.body<String>()}

                // All nine bodies are read before any status is checked, so error responses are
                // read in full too.
                val str = strDefered.await()
                val str2 = str2Defered.await()
                val str3 = str3Defered.await()
                val str4 = str4Defered.await()
                val str5 = str5Defered.await()
                val str6 = str6Defered.await()
                val str7 = str7Defered.await()
                val str8 = str8Defered.await()
                val str9 = str9Defered.await()

                // All nine 403 checks come before any 5xx check. A 403 on request 9 is therefore
                // reported ahead of a 500 on request 1. Statuses such as 404 match neither check
                // and go on to JSON decoding.
                if (rs!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs!!.request.url}")
                } else if (rs2!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs2!!.request.url}")
                } else if (rs3!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs3!!.request.url}")
                } else if (rs4!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs4!!.request.url}")
                } else if (rs5!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs5!!.request.url}")
                } else if (rs6!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs6!!.request.url}")
                } else if (rs7!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs7!!.request.url}")
                } else if (rs8!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs8!!.request.url}")
                } else if (rs9!!.status.value==403) {
                    baseError.setErrorCode(2)
                    baseError.setIncorrectToken(true)
                    throw Exception("incorrect token: ${rs9!!.request.url}")
                } else if (rs!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs!!.request.url}:")
                    throw baseError
                } else if (rs2!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs2!!.request.url}:")
                    throw baseError
                } else if (rs3!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs3!!.request.url}:")
                    throw baseError
                } else if (rs4!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs4!!.request.url}:")
                    throw baseError
                } else if (rs5!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs5!!.request.url}:")
                    throw baseError
                } else if (rs6!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs6!!.request.url}:")
                    throw baseError
                } else if (rs7!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs7!!.request.url}:")
                    throw baseError
                } else if (rs8!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs8!!.request.url}:")
                    throw baseError
                } else if (rs9!!.status.value>=500) {
                    baseError.setErrorCode(4)
                    baseError.setErrorMessage("${rs9!!.request.url}:")
                    throw baseError
                } else {

                    var json: A? = null
                    var json2: B? = null
                    var json3: C? = null
                    var json4: D? = null
                    var json5: E? = null
                    var json6: F? = null
                    var json7: G? = null
                    var json8: H? = null
                    var json9: I? = null

                    try {
                        // Text that is not valid JSON fails in parseToJsonElement, which uses the
                        // default Json. ignoreUnknownKeys only lets extra fields through; missing
                        // required fields still throw. Each decode builds its own Json instance.
                        json = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer1,
                            Json.parseToJsonElement(str)
                        )
                    } catch (e:Exception) {
                        // The message keeps the raw response body and the status of the response
                        // that failed to decode. The thrown Exception then reaches the outer
                        // catch.
                        baseError.setErrorMessage("Can't parse response: ${str}")
                        baseError.setHttpStatusCode(rs!!.status.value)
                        throw Exception("Json is null ${rs!!.request.url}")
                    }

                    try {
                        json2 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer2,
                            Json.parseToJsonElement(str2)
                        )
                    } catch (e:Exception) {
                        baseError.setErrorMessage("Can't parse response: ${str2}")
                        baseError.setHttpStatusCode(rs2!!.status.value)
                        throw Exception("Json is null ${rs2!!.request.url}")
                    }

                    try {
                        json3 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer3,
                            Json.parseToJsonElement(str3)
                        )
                    } catch (e:Exception) {
                        baseError.setErrorMessage("Can't parse response: ${str3}")
                        baseError.setHttpStatusCode(rs3!!.status.value)
                        throw Exception("Json is null ${rs3!!.request.url}")
                    }

                    try {
                        json4 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer4,
                            Json.parseToJsonElement(str4)
                        )
                    } catch (e:Exception) {
                        baseError.setErrorMessage("Can't parse response: ${str4}")
                        baseError.setHttpStatusCode(rs4!!.status.value)
                        throw Exception("Json is null ${rs4!!.request.url}")
                    }

                    try {
                        json5 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer5,
                            Json.parseToJsonElement(str5)
                        )
                    } catch (e:Exception) {
                        baseError.setErrorMessage("Can't parse response: ${str5}")
                        baseError.setHttpStatusCode(rs5!!.status.value)
                        throw Exception("Json is null ${rs5!!.request.url}")
                    }

                    try {
                        json6 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer6,
                            Json.parseToJsonElement(str6)
                        )
                    } catch (e:Exception) {
                        baseError.setErrorMessage("Can't parse response: ${str6}")
                        baseError.setHttpStatusCode(rs6!!.status.value)
                        throw Exception("Json is null ${rs6!!.request.url}")
                    }

                    try {
                        json7 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer7,
                            Json.parseToJsonElement(str7)
                        )
                    } catch (e:Exception) {
                        baseError.setErrorMessage("Can't parse response: ${str7}")
                        baseError.setHttpStatusCode(rs7!!.status.value)
                        throw Exception("Json is null ${rs7!!.request.url}")
                    }

                    try {
                        json8 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer8,
                            Json.parseToJsonElement(str8)
                        )
                    } catch (e:Exception) {
                        baseError.setErrorMessage("Can't parse response: ${str8}")
                        baseError.setHttpStatusCode(rs8!!.status.value)
                        throw Exception("Json is null ${rs8!!.request.url}")
                    }

                    try {
                        json9 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer9,
                            Json.parseToJsonElement(str9)
                        )
                    } catch (e:Exception) {
                        baseError.setErrorMessage("Can't parse response: ${str9}")
                        baseError.setHttpStatusCode(rs9!!.status.value)
                        throw Exception("Json is null ${rs9!!.request.url}")
                    }

                    // decodeFromJsonElement can yield null when a type parameter is nullable and
                    // the body is JSON null. Such a result is treated like a parse failure.
                    // Whatever is thrown in this block is replaced by baseError with code 99999.
                    try {
                        if (json != null && json2 != null && json3 != null && json4 != null && json5 != null &&
                                json6 != null && json7 != null && json8 != null && json9 != null) {

                        } else if (json == null) {
                            baseError.setErrorMessage("Can't parse response: ${str}")
                            baseError.setHttpStatusCode(rs!!.status.value)
                            throw Exception("Json is null ${rs!!.request.url}")
                        } else if (json2 == null) {
                            baseError.setErrorMessage("Can't parse response: ${str2}")
                            baseError.setHttpStatusCode(rs2!!.status.value)
                            throw Exception("Json is null ${rs2!!.request.url}")
                        } else if (json3 == null) {
                            baseError.setErrorMessage("Can't parse response: ${str3}")
                            baseError.setHttpStatusCode(rs3!!.status.value)
                            throw Exception("Json is null ${rs3!!.request.url}")
                        } else if (json4 == null) {
                            baseError.setErrorMessage("Can't parse response: ${str4}")
                            baseError.setHttpStatusCode(rs4!!.status.value)
                            throw Exception("Json is null ${rs4!!.request.url}")
                        } else if (json5 == null) {
                            baseError.setErrorMessage("Can't parse response: ${str5}")
                            baseError.setHttpStatusCode(rs5!!.status.value)
                            throw Exception("Json is null ${rs5!!.request.url}")
                        } else if (json6 == null) {
                            baseError.setErrorMessage("Can't parse response: ${str6}")
                            baseError.setHttpStatusCode(rs6!!.status.value)
                            throw Exception("Json is null ${rs6!!.request.url}")
                        } else if (json7 == null) {
                            baseError.setErrorMessage("Can't parse response: ${str7}")
                            baseError.setHttpStatusCode(rs7!!.status.value)
                            throw Exception("Json is null ${rs7!!.request.url}")
                        } else if (json8 == null) {
                            baseError.setErrorMessage("Can't parse response: ${str8}")
                            baseError.setHttpStatusCode(rs8!!.status.value)
                            throw Exception("Json is null ${rs8!!.request.url}")
                        } else if (json9 == null) {
                            baseError.setErrorMessage("Can't parse response: ${str9}")
                            baseError.setHttpStatusCode(rs9!!.status.value)
                            throw Exception("Json is null ${rs9!!.request.url}")
                        }
                    } catch (e: Exception) {
                        baseError.setErrorCode(99999)
                        throw baseError
                    }

                    // On Android the callback is delivered through MainScope. Elsewhere it runs as
                    // a child of the network coroutine on applicationDispatcher. Either way,
                    // mainJob holds the delivery job.
                    mainJob = if (isAndroid()) {
                        MainScope().launch {
                            deliverSuccessMain(success, json!!, json2!!, json3!!, json4!!, json5!!, json6!!, json7!!, json8!!, json9!!, this@SingleReq)
                        }
                    } else {
                        launch {
                            deliverSuccess(success, json!!, json2!!, json3!!, json4!!, json5!!, json6!!, json7!!, json8!!, json9!!, this@SingleReq)
                        }
                    }
                }
            } catch (e:Throwable) {
                // Catching Throwable means any failure in the steps above is reported through
                // callException and never propagates out of launch. Flags set earlier, such as
                // incorrect token and HTTP status, stay on baseError.
                baseError.setErrorMessage("Unknown error ${e.message}")
                baseError.setErrorCode(99999)
                // For example, a failure with message "timeout" leaves a debug text of the class
                // name, a space, then "timeout".
                baseError.setExceptionDebug(baseError.getExceptionDebug() + e.message)

                // Error delivery uses the same Android and non-Android split as success delivery.
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        deliverErrorMain(e, callException, baseError, this@SingleReq)
                    }
                } else {
                    launch {
                        deliverError(e, callException, baseError, this@SingleReq)
                    }
                }
            } // end of catch
        }

        // Returning this lets the caller keep the instance as a Disposable while the requests are
        // still running.
        return this
    }

}
