package garvitia

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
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

// Members declared elsewhere in the class that are used here:
//   val client: HttpClient
//   val clients: ArrayList<HttpClient>
//   var mainJob: Job
class SingleReq : Disposable {

    private lateinit var networkJob: Job

    // Runs three HTTP requests one after another, reads their bodies in parallel, parses them
    // and hands the results to success; any failure is reported through callException.
    fun <A, B, C> subscribeMultiple3(
            deserializer1: DeserializationStrategy<A>,
            deserializer2: DeserializationStrategy<B>,
            deserializer3: DeserializationStrategy<C>,
            requestBld1: HttpRequestBuilder,
            requestBld2: HttpRequestBuilder,
            requestBld3: HttpRequestBuilder,
            success: ((A?, B?, C?) -> Unit),
            callException: ((BaseError) -> Unit)
    ): SingleReq {
        val baseError = BaseError()
        // Starts as the class name plus a space. The catch below appends the exception message to
        // it.
        baseError.exceptionDebug = this::class.toString()+" "
        // The request chain runs on the application dispatcher and this method returns at once.
        // Each call reassigns networkJob, so it refers only to the latest chain.
        networkJob = CoroutineScope(getApplicationDispatcher()).launch {
            try {
                val cl1 = client
                val cl2 = client
                val cl3 = client
                // clients gains three entries on every call.
                clients.add(cl1)
                clients.add(cl2)
                clients.add(cl3)
                // Each execute suspends until its response arrives, so the three requests run
                // strictly one after another. Only the body reads below overlap.
                val r1: HttpResponse = HttpStatement(requestBld1, cl1).execute()
                val r2: HttpResponse = HttpStatement(requestBld2, cl2).execute()
                val r3: HttpResponse = HttpStatement(requestBld3, cl2).execute()
                val one = async { r1.readText()}
                val two = async { r2.readText()}
                val three = async { r3.readText()}
                var st1 = one.await()
                var st2 = two.await()
                var st3 = three.await()
                // Status checks run only after all three bodies are read. All 403 checks come
                // before the 5xx checks, so a 403 on any response takes precedence over a 5xx on
                // an earlier one.
                if (r1.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + r1.request.url)
                }
                if (r2.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + r2.request.url)
                }
                if (r3.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: " + r3.request.url)
                }
                if (r1.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = r1.request.url.toString() + ":"
                    throw baseError
                }
                if (r2.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = r2.request.url.toString() + ":"
                    throw baseError
                }
                if (r3.status.value >= 500) {
                    baseError.errorCode = 4
                    baseError.errorMessage = r3.request.url.toString() + ":"
                    throw baseError
                }

                val json1 = try {
                    // ignoreUnknownKeys lets responses carry fields the deserializer does not
                    // declare without failing the decode.
                    Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer1, Json.parseToJsonElement(st1))
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: " + st1
                    baseError.httpStatusCode = r1.status.value
                    throw Exception("Json is null " + r1.request.url)
                }
                val json2 = try {
                    Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer2, Json.parseToJsonElement(st2))
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: " + st2
                    baseError.httpStatusCode = r2.status.value
                    throw Exception("Json is null " + r2.request.url)
                }

                val json3 = try {
                    Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer3, Json.parseToJsonElement(st3))
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: " + st3
                    baseError.httpStatusCode = r3.status.value
                    throw Exception("Json is null " + r3.request.url)
                }
                // A null result, allowed when a deserializer's type is nullable, is treated like a
                // parse failure.
                try {
                    if (json1 == null) {
                        baseError.errorMessage = "Can't parse response: " + st1
                        baseError.httpStatusCode = r1.status.value
                        throw Exception("Json is null " + r1.request.url)
                    }
                    if (json2 == null) {
                        baseError.errorMessage = "Can't parse response: " + st2
                        baseError.httpStatusCode = r2.status.value
                        throw Exception("Json is null " + r2.request.url)
                    }

                    if (json3 == null) {
                        baseError.errorMessage = "Can't parse response: " + st3
                        baseError.httpStatusCode = r3.status.value
                        throw Exception("Json is null " + r3.request.url)
                    }
                } catch (ex: Exception) {
                    baseError.errorCode = 99999
                    throw baseError
                }

                // On Android the success callback runs in MainScope. Elsewhere it runs as a child
                // of this network coroutine on the same dispatcher.
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        onSuccess(success, json1, json2, json3, this@SingleReq)
                    }
                } else {
                    launch {
                        onSuccess(success, json1, json2, json3, this@SingleReq)
                    }
                }

            } catch (e: Throwable) {
                // Every exception thrown in the try ends here, including baseError itself. So
                // errorCode is always 99999 and errorMessage starts with "Unknown error " when
                // onError is called. exceptionDebug keeps the class name followed by the message.
                baseError.errorMessage = "Unknown error " + e.message
                baseError.errorCode = 99999
                baseError.exceptionDebug += e.message
                mainJob = if (isAndroid()) {
                    MainScope().launch { onError(e, callException, baseError, this@SingleReq) }
                } else {
                    launch {
                        onError(e, callException, baseError, this@SingleReq)
                    }
                }
            }
        }
        return this
    }

}
