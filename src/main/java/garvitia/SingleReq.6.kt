package garvitia

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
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

// This file shows part of the SingleReq class: the method that sends six HTTP requests,
// awaits their bodies, decodes each body into its type and reports the result or the error.
// Used here, declared in other parts:
//   val client: HttpClient
//   val clients: ArrayList<HttpClient>
//   var mainJob: Job
class SingleReq : Disposable {
    private var networkJob: Job? = null

    fun < T1:Any,T2:Any,T3:Any,T4:Any,T5:Any,T6:Any> subscribeMultiple6(
        deserializer1: DeserializationStrategy<T1>,
        deserializer2: DeserializationStrategy<T2>,
        deserializer3: DeserializationStrategy<T3>,
        deserializer4: DeserializationStrategy<T4>,
        deserializer5: DeserializationStrategy<T5>,
        deserializer6: DeserializationStrategy<T6>,
        requestBld1: HttpRequestBuilder,
        requestBld2: HttpRequestBuilder,
        requestBld3: HttpRequestBuilder,
        requestBld4: HttpRequestBuilder,
        requestBld5: HttpRequestBuilder,
        requestBld6: HttpRequestBuilder,
        success: (T1,T2,T3,T4,T5,T6) -> Unit, callException: (BaseError)->Unit): SingleReq {
        // A single BaseError is shared by all six requests and by every failure path. Fields set
        // at an earlier step stay set when a later step throws.
        val baseError = BaseError()
        // exceptionDebug starts with the class name. The outer catch appends the exception message
        // to it.
        baseError.exceptionDebug = this::class.toString() +" "

        // The coroutine runs in a fresh scope on applicationDispatcher and is not tied to the
        // caller. The method returns before any request is sent, and networkJob keeps the handle.
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                val client1 = client
                val client2  = client
                val client3 = client
                val client4 = client
                val client5 = client
                val client6 = client
                // Each call adds six entries to clients.
                clients.add(client1)
                clients.add(client2)
                clients.add(client3)
                clients.add(client4)
                clients.add(client5)
                clients.add(client6)
                // Requests 2 to 6 all go through the second client
                val httpStatement1 = HttpStatement(requestBld1, client1)
                val httpStatement2 = HttpStatement(requestBld2, client2)
                val httpStatement3 = HttpStatement(requestBld3, client2)
                val httpStatement4 = HttpStatement(requestBld4, client2)
                val httpStatement5 = HttpStatement(requestBld5, client2)
                val httpStatement6 = HttpStatement(requestBld6, client2)
                // The requests run one after another in the order 1 to 6. If one throws, the later
                // ones are never sent.
                val response1: HttpResponse = httpStatement1.execute()
                val response2: HttpResponse = httpStatement2.execute()
                val response3: HttpResponse = httpStatement3.execute()
                val response4: HttpResponse = httpStatement4.execute()
                val response5: HttpResponse = httpStatement5.execute()
                val response6: HttpResponse = httpStatement6.execute()
                // The responses are already complete at this point. Reading the bodies
                // concurrently only overlaps the text decoding, and the awaits below finish in
                // order 1 to 6.
                val one= async {
                    response1.bodyAsText()
                }
                val two = async {
                    response2.bodyAsText()
                }
                val three = async {
                    response3.bodyAsText()
                }
                val four= async {
                    response4.bodyAsText()
                }
                val five= async {
                    response5.bodyAsText()
                }
                val six= async {
                    response6.bodyAsText()
                }
                val json1 : String = one.await()
                val json2 : String = two.await()
                val json3 : String = three.await()
                val json4: String = four.await()
                val json5: String = five.await()
                val json6: String = six.await()
                // Status checks run only after all six bodies are read. All 403 checks come before
                // any 5xx check. For example, a 500 on response 2 and a 403 on response 5 give
                // incorrectToken = true, with errorCode 2 until the outer catch sets 99999.
                if (response1.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    // This plain Exception is caught by the outer handler, which keeps errorCode 2
                    // only until it overwrites it.
                    throw Exception("incorrect token: " + response1.request.url)
                }
                if (response2.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response2.request.url)
                }
                if (response3.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response3.request.url)
                }
                if (response4.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response4.request.url)
                }
                if (response5.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response5.request.url)
                }
                if (response6.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + response6.request.url)
                }
                // Only 500 and above is treated as a server error here. Other 4xx statuses, apart
                // from 403, go on to decoding.
                if (response1.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = response1.request.url.toString() + ":"
                    throw baseError
                }
                if (response2.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = response2.request.url.toString() + ":"
                    throw baseError
                }
                if (response3.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = response3.request.url.toString() + ":"
                    throw baseError
                }
                if (response4.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = response4.request.url.toString() + ":"
                    throw baseError
                }
                if (response5.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = response5.request.url.toString() + ":"
                    throw baseError
                }
                if (response6.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = response6.request.url.toString() + ":"
                    throw baseError
                }
                var obj1: T1? = null
                var obj2: T2? = null
                var obj3: T3? = null
                var obj4: T4? = null
                var obj5: T5? = null
                var obj6: T6? = null
                try {
                    // The body is parsed with the default Json and then decoded with a Json that
                    // ignores unknown keys. Extra fields are dropped, but malformed text or a
                    // missing required field throws.
                    obj1 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer1,Json.parseToJsonElement(json1))

                } catch (e: Exception) {
                    // The raw body and its status are recorded so the outer handler can report
                    // them. The first body that fails to decode stops the rest.
                    baseError.errorMessage = "Can't parse response: $json1"

                    baseError.httpStatusCode = response1.status.value
                    throw Exception("Json is null " + response1.request.url)
                }
                try {
                    obj2 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer2,Json.parseToJsonElement(json2))

                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: $json2"

                    baseError.httpStatusCode = response2.status.value
                    throw Exception("Json is null " + response2.request.url)
                }

                try {
                    obj3 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer3,Json.parseToJsonElement(json3))

                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: $json3"

                    baseError.httpStatusCode = response3.status.value
                    throw Exception("Json is null " + response3.request.url)
                }


                try {
                    obj4 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer4,Json.parseToJsonElement(json4))

                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: $json4"

                    baseError.httpStatusCode = response4.status.value
                    throw Exception("Json is null " + response4.request.url)
                }

                try {
                    obj5 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer5,Json.parseToJsonElement(json5))

                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: $json5"

                    baseError.httpStatusCode = response5.status.value
                    throw Exception("Json is null " + response5.request.url)
                }


                try {
                    obj6 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer6,Json.parseToJsonElement(json6))

                } catch (e: Exception) {
                    baseError.errorMessage = "Can't parse response: $json6"

                    baseError.httpStatusCode = response6.status.value
                    throw Exception("Json is null " + response6.request.url)
                }
                try {
                    if (obj1 == null) {
                        baseError.errorMessage = "Can't parse response: $json1"
                        baseError.httpStatusCode = response1.status.value
                        throw Exception("Json is null " + response1.request.url)
                    }
                    if (obj2 == null) {
                        baseError.errorMessage = "Can't parse response: $json2"
                        baseError.httpStatusCode = response2.status.value
                        throw Exception("Json is null " + response2.request.url)
                    }
                    if (obj3 == null) {
                        baseError.errorMessage = "Can't parse response: $json3"
                        baseError.httpStatusCode = response3.status.value
                        throw Exception("Json is null " + response3.request.url)
                    }
                    if (obj4 == null) {
                        baseError.errorMessage = "Can't parse response: $json4"
                        baseError.httpStatusCode = response4.status.value
                        throw Exception("Json is null " + response4.request.url)
                    }
                    if (obj5 == null) {
                        baseError.errorMessage = "Can't parse response: $json5"
                        baseError.httpStatusCode = response5.status.value
                        throw Exception("Json is null " + response5.request.url)
                    }
                    if (obj6 == null) {
                        baseError.errorMessage = "Can't parse response: $json6"
                        baseError.httpStatusCode = response6.status.value
                        throw Exception("Json is null " + response6.request.url)
                    }

                } catch (e: Exception) {
                    // Any exception raised inside this block is replaced by the shared baseError
                    // with errorCode 99999.
                    baseError.errorCode = 99999
                    throw baseError
                }
                // On Android the callback is posted through MainScope. Elsewhere it runs as a
                // child of the network coroutine on applicationDispatcher. mainJob holds whichever
                // job was started.
                mainJob=  if (isAndroid()) {
                    var scope = MainScope()

                    scope.launch {
                        // Every object was assigned by a successful decode above, so these values
                        // are non-null here.
                        success(obj1!!, obj2!!, obj3!!, obj4!!, obj5!!, obj6!!)
                    }
                } else {
                    launch {
                        success(obj1!!, obj2!!, obj3!!, obj4!!, obj5!!, obj6!!)
                    }
                }
            }catch (e: Throwable){
                baseError.errorMessage = "Unknown error "+e.message
                baseError.errorCode = 99999
                baseError.exceptionDebug = baseError.exceptionDebug + e.message
                mainJob=  if (isAndroid()) {
                    var scope = MainScope()

                    scope.launch {
                        callException(baseError)
                    }
                } else {
                    launch {
                        callException(baseError)
                    }
                }



            }
        }

        // Returning this allows calls to be chained. Results arrive later through success or
        // callException.
        return this
    }

}
