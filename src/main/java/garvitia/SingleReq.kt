package garvitia

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import ru.minezo.realtympp.applicationDispatcher
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.garvitia.RequestResult
import calleren.api.model.BaseError

const val UNKNOWN_ERROR = "Unknown error"

internal expect suspend fun multiRequests(
    httpBuilders: Map<String, HttpRequestBuilder>,
    responses: MutableMap<String, RequestResult>,
    singleReq: SingleReq,
    callResult: (Map<String, RequestResult>) -> Unit
)

class SingleReq : Disposable {

    var clients: ArrayList<HttpClient> = arrayListOf()

    var mainJob: Job? = null
    var networkJob: Job? = null
    fun getClient(): HttpClient {
        return HttpClient {}
    }

    var requestBuilder: HttpRequestBuilder? = null
    fun setRequestBuilder(requestBuilder: HttpRequestBuilder): SingleReq = this.apply {
        this.requestBuilder = requestBuilder
    }

    // Fire-and-forget: returns before cancellation finishes. Both jobs are joined before the
    // clients are closed, so no running request still uses a closed client.
    override fun dispose() {
        GlobalScope.launch(applicationDispatcher) {
            networkJob?.cancelAndJoin()
            mainJob?.cancelAndJoin()
            clients.forEach { client ->
                client.close()
            }
        }
    }

    // On Android this is true only when every job that was started has finished, and true when
    // none was started. Elsewhere only networkJob counts, and a null job counts as disposed.
    override fun isDisposed(): Boolean {
        return if (isAndroid()) {
            if (networkJob != null && mainJob != null) {
                networkJob?.isActive == false && mainJob?.isActive == false
            } else if (networkJob != null) {
                networkJob?.isActive == false
            } else if (mainJob != null) {
                mainJob?.isActive == false
            } else {
                true
            }
        } else
            return networkJob?.isActive != true
    }

    fun multiRequests(
        httpBuilders: Map<String, HttpRequestBuilder>,
        result: (Map<String, RequestResult>) -> Unit
    ): SingleReq = this.apply {
        val responsesMap = linkedMapOf<String, RequestResult>()
        // responsesMap is filled by the platform multiRequests, which receives this instance so it
        // can use its jobs and clients.
        networkJob = GlobalScope.launch(applicationDispatcher) {
            multiRequests(httpBuilders, responsesMap, this@SingleReq, result)
        }
    }

    fun subscribeString(
        success: (String) -> Unit,
        callException: (BaseError) -> Unit
    ): SingleReq = this.apply {
        // Created before the launch so fields set during the request stay on the same object that
        // reaches callException.
        val error = BaseError()
        error.exceptionDebug = "${SingleReq::class} "
        // Nothing to send without a request builder
        if (requestBuilder == null) {
            return@apply
        }
        networkJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                val client = getClient()
                // Each call makes its own client; it is kept in clients so dispose can close it.
                clients.add(client)
                val httpResponseStatement = HttpStatement(requestBuilder!!, client)
                val httpResponse = httpResponseStatement.execute()
                val jsonString: String = httpResponse.body()
                error.httpStatusCode = httpResponse.status.value
                // The 403 check comes after httpStatusCode is set, so incorrectToken and
                // httpStatusCode are still on the error passed to callException. The catch below
                // rewrites errorMessage and errorCode.
                if (httpResponse.status.value == 403) {
                    error.errorCode = 2
                    error.incorrectToken = true
                    throw Exception("incorrect token: ${httpResponse.request.url}")
                } else if (httpResponse.status.value >= 500) {
                    error.errorCode = 4
                    error.errorMessage = "${httpResponse.request.url}:"
                    throw error
                }
                // On Android the callback runs in a separate MainScope that is not a child of
                // networkJob, so it is kept in mainJob for dispose to cancel. Elsewhere it is a
                // child of networkJob and is cancelled with it.
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        success.invoke(jsonString)
                    }
                } else {
                    launch {
                        success.invoke(jsonString)
                    }
                }
            } catch (e: Throwable) {
                error.errorMessage = "$UNKNOWN_ERROR ${e.message}"
                error.errorCode = 99999
                error.exceptionDebug += e.message
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        callException.invoke(error)
                    }
                } else {
                    launch {
                        callException.invoke(error)
                    }
                }
            }
        }
    }

    fun <T> subscribe(
        deserializer: DeserializationStrategy<T>,
        success: (T) -> Unit,
        callException: (BaseError) -> Unit
    ): SingleReq = this.apply {
        val error = BaseError()
        error.exceptionDebug = "${SingleReq::class} "
        // Nothing to send without a request builder
        if (requestBuilder == null) {
            return@apply
        }
        // Unlike subscribeString, which runs on Dispatchers.Default, this runs on
        // applicationDispatcher.
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                val client = getClient()
                clients.add(client)
                val httpResponseStatement = HttpStatement(requestBuilder!!, client)
                val httpResponse = httpResponseStatement.execute()
                val jsonString: String = httpResponse.body()
                error.httpStatusCode = httpResponse.status.value
                if (httpResponse.status.value == 403) {
                    error.errorCode = 2
                    error.incorrectToken = true
                    throw Exception("incorrect token: ${httpResponse.request.url}")
                } else if (httpResponse.status.value >= 500) {
                    error.errorCode = 4
                    error.errorMessage = "${httpResponse.request.url}:"
                    throw error
                }
                // Unknown keys are ignored, so extra response fields do not fail decoding. Any
                // other decode failure carries the raw body in errorMessage.
                val jsonDeserialize = try {
                    val decoded = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                        deserializer = deserializer,
                        element = Json.parseToJsonElement(jsonString)
                    )
                    // T may be a nullable type; a JSON null is turned into an error here instead
                    // of reaching success as null.
                    if (decoded == null)
                        throw Exception("Json is null")
                    decoded
                } catch (e: Throwable) {
                    error.errorMessage =
                        e.message + " Can't parse response: " + jsonString
                    error.errorCode = 99999
                    error.httpStatusCode = httpResponse.status.value
                    error.exceptionDebug = e.message
                    throw error
                }

                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        success.invoke(jsonDeserialize)
                    }
                } else {
                    launch {
                        success.invoke(jsonDeserialize)
                    }
                }
            } catch (e: Throwable) {
                println("ERROR REQUEST: ${requestBuilder?.url?.buildString()}")
                error.errorMessage = "$UNKNOWN_ERROR ${e.message}"
                error.errorCode = 99999
                error.exceptionDebug += e.message
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        callException.invoke(error)
                    }
                } else {
                    launch {
                        callException.invoke(error)
                    }
                }
            }
        }
    }
}
