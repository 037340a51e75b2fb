/*
 * Runs HTTP calls through Ktor inside coroutines and reports each outcome through callbacks
 * instead of return values. A SingleReq keeps the clients a call used in clients, the sending
 * coroutine in networkJob and the delivering coroutine in mainJob; dispose or close cancels those
 * jobs and closes the clients. Each subscribe variant executes its requests in sequence, reads the
 * bodies, checks every status for 403 before any for 500 and above, decodes with
 * kotlinx.serialization, then calls success with all results or the error callback with one
 * BaseError. Callbacks run on a new MainScope when isAndroid() is true, otherwise inside the
 * network coroutine.
 */
package garvitia

import android.os.Looper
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
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CancellationException
import ru.minezo.realtympp.calleren.api.TrendSession
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpStatusCode
import io.ktor.util.toByteArray
import io.ktor.util.toMap
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.cancel
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Prefix that subscribeString and subscribe put before an exception's message in the error they
 * deliver; every other method writes the same words as a literal. A message of "timeout" gives
 * "Unknown error timeout", and a null message gives "Unknown error null", because a Kotlin string
 * template prints a null reference as that word.
 */
const val UNKNOWN_ERROR = "Unknown error"

// Sends every request at once over one client and keeps each answer under its key, in the order
// of httpBuilders; a request that fails in transport is kept with code 0 and no body. callResult
// runs once all are in, on the main thread on Android.
internal suspend fun multiRequests(
    httpBuilders: Map<String, HttpRequestBuilder>,
    responses: MutableMap<String, RequestResult>,
    singleReq: SingleReq,
    callResult: (Map<String, RequestResult>) -> Unit
) {
    // getClient builds a new client with default settings on every call, so this batch shares no
    // connection pool with any other call. Adding it to singleReq.clients is what lets dispose,
    // which subscribeMultiRequestsDone calls at the end, close it later.
    val client = singleReq.getClient()
    singleReq.clients.add(client)
    // coroutineScope suspends until every child started inside it has finished, so this function
    // does not return while a request is still running. Each child turns every failure except
    // cancellation into a result, so one failing request cannot cancel its siblings through the
    // shared scope.
    coroutineScope {
        // map starts every async block before anything is awaited, so all requests are in flight
        // together: with three builders, the third request is already running when the first await
        // begins.
        httpBuilders.map { (key, builder) ->
            key to async {
                try {
                    // execute suspends until the response has arrived; bodyAsText on the next line
                    // then reads the whole body as text.
                    val response = HttpStatement(builder, client).execute()
                    // The URL is taken from the request attached to the response, not from the
                    // builder, and the status is the numeric code, for example 404 for Not Found.
                    RequestResult(response.status.value, response.bodyAsText(), response.request.url.toString())
                } catch (e: CancellationException) {
                    // Cancellation is passed on instead of being recorded, so cancelling
                    // networkJob ends the whole batch rather than filling responses with code-0
                    // entries for requests that were merely stopped.
                    throw e
                } catch (e: Throwable) {
                    // With no response there is neither status nor body, so the entry holds 0,
                    // null and the URL rebuilt from the builder: a host that cannot be reached
                    // under key "a" gives responses["a"] with code 0 and no body.
                    RequestResult(0, null, builder.url.buildString())
                }
            }
        }.forEach { (key, answer) -> responses[key] = answer.await() }
        // A MainScope job is not a child of this coroutineScope, so on Android the function
        // returns without waiting for callResult; elsewhere launch makes a child, and
        // coroutineScope waits until callResult and dispose have both run.
        singleReq.mainJob = if (isAndroid()) {
            MainScope().launch { subscribeMultiRequestsDone(callResult, responses, singleReq) }
        } else {
            launch { subscribeMultiRequestsDone(callResult, responses, singleReq) }
        }
    }
}

// Hands the answers over, then closes the client the requests used.
private fun subscribeMultiRequestsDone(callResult: (Map<String, RequestResult>) -> Unit, responses: Map<String, RequestResult>, req: SingleReq) {
    // callResult receives the very map the batch filled, after every entry has been written.
    callResult(responses)
    // dispose only launches its cleanup on another coroutine and returns at once, so the client is
    // closed only after callResult has returned.
    req.dispose()
}

// For callers that name the result types when they create the request; the request itself is untyped.
@JvmName("singleReqOf") fun <T> SingleReq(): SingleReq = SingleReq.create()
/**
 * Differs from the overload above only in the number of type parameters; it likewise ignores them
 * and returns create().
 */
@JvmName("singleReqOf9") fun <A, B, C, D, E, F, G, H, I> SingleReq(): SingleReq = SingleReq.create()

/**
 * Holds the state of one request session. clients collects every HttpClient a call uses,
 * networkJob holds the coroutine that sends and decodes, and mainJob holds the one that runs the
 * callback. Each call overwrites both job fields, so after two calls on one instance only the
 * later jobs are tracked, while clients keeps every client of both calls. Nothing in this class
 * removes entries from clients.
 */
class SingleReq : Disposable {

    companion object {
        /**
         * Returns a new instance on every call; nothing is cached or shared between instances.
         */
        fun create(): SingleReq = SingleReq()
    }

    // dispose and close walk this list and close each entry. Methods that use the lazy shared
    // client append that one instance once per request slot, so after subscribeMultiple10 the list
    // holds ten references to a single client.
    var clients: ArrayList<HttpClient> = arrayListOf()

    // Assigned by each method to the coroutine that delivers the result or the error; dispose and
    // close cancel it and isDisposed reads it.
    var mainJob: Job? = null
    // The coroutine that performs the requests; multiRequests, subscribeString, subscribe and
    // every subscribeMultiple variant assign it, each replacing the previous value.
    var networkJob: Job? = null
    // Returns a new client on each call, with default settings: no HttpTimeout and no logging
    // plugin, unlike the lazy client property. The caller must add the result to clients or
    // dispose will never close it. The client property's JVM getter would also be called
    // getClient, which is why that property is given another JVM name.
    fun getClient(): HttpClient {
        return HttpClient {}
    }

    // Read only by subscribeString and subscribe; while it is null both return without sending
    // anything and neither callback is ever called.
    var requestBuilder: HttpRequestBuilder? = null
    // Returns this, so a call can be chained straight into subscribe or subscribeString.
    fun setRequestBuilder(requestBuilder: HttpRequestBuilder): SingleReq = this.apply {
        this.requestBuilder = requestBuilder
    }

    // Same effect as setRequestBuilder, reached under a second name.
    fun setRequestBuilder_2(requestBuilder: HttpRequestBuilder): SingleReq = setRequestBuilder(requestBuilder)

    // Returns at once: the cleanup runs later on applicationDispatcher in GlobalScope, so it is
    // not cancelled along with the caller's scope.
    override fun dispose() {
        GlobalScope.launch(applicationDispatcher) {
            // networkJob is cancelled and awaited before mainJob, and both before any client is
            // closed, so the current network coroutine has ended by the time its client is closed.
            networkJob?.cancelAndJoin()
            mainJob?.cancelAndJoin()
            // Closes every collected entry, including each repeated reference to the shared lazy
            // client.
            clients.forEach { client ->
                client.close()
            }
        }
    }

    // Reports whether the tracked jobs have stopped, not whether the clients were closed. On
    // Android every job that was set must be inactive, and no jobs at all counts as disposed:
    // networkJob finished with mainJob still null gives true, while a running mainJob gives false.
    // Elsewhere only networkJob is considered.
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

    // Returns before any request starts; results arrive later through result. The call inside the
    // launch passes four arguments, so it resolves to the top-level multiRequests, not to this
    // two-argument member.
    fun multiRequests(
        httpBuilders: Map<String, HttpRequestBuilder>,
        result: (Map<String, RequestResult>) -> Unit
    ): SingleReq = this.apply {
        // A LinkedHashMap, so result sees the entries in the order of httpBuilders.
        val responsesMap = linkedMapOf<String, RequestResult>()
        // GlobalScope means the batch is not cancelled along with any caller's scope; only dispose
        // or close, through networkJob, stop it.
        networkJob = GlobalScope.launch(applicationDispatcher) {
            multiRequests(httpBuilders, responsesMap, this@SingleReq, result)
        }
    }

    // Sends requestBuilder once and hands the raw body text to success, or a BaseError to
    // callException. Any status other than 403 or 500 and above counts as success, so a 404 whose
    // body is "Not found" still delivers "Not found" to success.
    fun subscribeString(
        success: (String) -> Unit,
        callException: (BaseError) -> Unit
    ): SingleReq = this.apply {
        // Created outside the coroutine so the status checks, the catch block and the callback all
        // fill and read the same object.
        val error = BaseError()
        // exceptionDebug starts with the class description and a space; the catch block appends
        // the exception message after it.
        error.exceptionDebug = "${SingleReq::class} "
        // Nothing to send without a request builder
        if (requestBuilder == null) {
            // Returns this without launching anything; networkJob and mainJob keep whatever values
            // an earlier call left.
            return@apply
        }
        // Runs on Dispatchers.Default in a new scope with no parent job, whereas subscribe uses
        // applicationDispatcher.
        networkJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                // A fresh default client from getClient, registered in clients so dispose can
                // close it after delivery.
                val client = getClient()
                clients.add(client)
                val httpResponseStatement = HttpStatement(requestBuilder!!, client)
                val httpResponse = httpResponseStatement.execute()
                // body<String>() reads the entire body as text before the status is examined, so
                // the body of a 403 or 500 response is read too.
                val jsonString: String = httpResponse.body()
                error.httpStatusCode = httpResponse.status.value
                // The 403 check comes after httpStatusCode is set, so incorrectToken and
                // httpStatusCode are still on the error passed to callException. The catch below
                // rewrites errorMessage and keeps a code set here.
                if (httpResponse.status.value == 403) {
                    error.errorCode = 2
                    error.incorrectToken = true
                    throw Exception("incorrect token: ${httpResponse.request.url}")
                } else if (httpResponse.status.value >= 500) {
                    // Code 4 covers every status of 500 or more, such as 502 or 504. error itself
                    // is thrown, so the catch below receives the same object it goes on to fill.
                    error.errorCode = 4
                    // This URL text does not reach the callback as errorMessage, because the catch
                    // rewrites errorMessage on every path.
                    error.errorMessage = "${httpResponse.request.url}:"
                    throw error
                }
                // On Android subscribeStringSuccess1 runs through a new MainScope; elsewhere
                // subscribeStringSuccess2 runs as a child of networkJob.
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        subscribeStringSuccess1(success, jsonString, this@SingleReq)
                    }
                } else {
                    launch {
                        subscribeStringSuccess2(success, jsonString, this@SingleReq)
                    }
                }
            } catch (e: Throwable) {
                // Replaces any message set above; on the 403 path e.message is "incorrect token: "
                // followed by the URL, so errorMessage becomes "Unknown error incorrect token: "
                // plus that URL.
                error.errorMessage = "$UNKNOWN_ERROR ${e.message}"
                // Codes 2 and 4 from the checks survive; every other failure, including a
                // transport error and a cancellation of networkJob, gets 99999.
                if (error.errorCode == null) error.errorCode = 99999
                // exceptionDebug becomes the class description, a space, then the message, so the
                // origin and cause travel together to callException.
                error.exceptionDebug += e.message
                // The failure path mirrors the success path: subscribeStringError1 through a new
                // MainScope on Android, subscribeStringError2 as a child of networkJob elsewhere.
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        subscribeStringError1(e, callException, error, this@SingleReq)
                    }
                } else {
                    launch {
                        subscribeStringError2(e, callException, error, this@SingleReq)
                    }
                }
            }
        }
    }

    // Works like subscribeString but decodes the body with deserializer before delivery. On
    // success the decoded value goes to success and dispose runs right after it in the same
    // coroutine.
    fun <T> subscribe(
        deserializer: DeserializationStrategy<T>,
        success: (T) -> Unit,
        callException: (BaseError) -> Unit
    ): SingleReq = this.apply {
        val error = BaseError()
        error.exceptionDebug = "${SingleReq::class} "
        // Nothing to send without a request builder
        if (requestBuilder == null) {
            // Same early exit as subscribeString: without a builder nothing is sent and neither
            // callback fires.
            return@apply
        }
        // applicationDispatcher here, while subscribeString uses Dispatchers.Default.
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                val client = getClient()
                clients.add(client)
                val httpResponseStatement = HttpStatement(requestBuilder!!, client)
                val httpResponse = httpResponseStatement.execute()
                val jsonString: String = httpResponse.body()
                // Recorded before the status checks, so a 403 or 5xx error still carries the
                // status code when it reaches callException.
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
                val jsonDeserialize = try {
                    // A new Json instance is built on each call, and ignoreUnknownKeys lets extra
                    // fields in the body pass instead of failing. The text is first parsed by the
                    // default strict Json companion, so malformed text fails inside this same try
                    // and gets the same handling as a failed decode.
                    val decoded = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                        deserializer = deserializer,
                        element = Json.parseToJsonElement(jsonString)
                    )
                    // Reachable only when T is a nullable type and the body decodes to null, for
                    // example a body of null with a nullable serializer; the throw is caught just
                    // below and becomes code 99999.
                    if (decoded == null)
                        throw Exception("Json is null")
                    decoded
                } catch (e: Throwable) {
                    // The message carries the raw body, so a body of "<html>" gives a text ending
                    // in "Can't parse response: <html>", which the outer catch then replaces.
                    error.errorMessage =
                        e.message + " Can't parse response: " + jsonString
                    // The checks above have already thrown for 403 and 5xx, so no earlier code is
                    // overwritten here.
                    error.errorCode = 99999
                    error.httpStatusCode = httpResponse.status.value
                    // This replaces the class description instead of appending. After the outer
                    // catch appends again, exceptionDebug is the parse message followed by the
                    // BaseError's own message.
                    error.exceptionDebug = e.message
                    // error is thrown as the exception itself, so in the outer catch e and error
                    // are the same object.
                    throw error
                }

                // success runs first and dispose second, in the same coroutine; dispose then
                // cancels and joins both jobs from its own coroutine and closes the client.
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        success.invoke(jsonDeserialize)
                        dispose()
                    }
                } else {
                    launch {
                        success.invoke(jsonDeserialize)
                        dispose()
                    }
                }
            } catch (e: Throwable) {
                // Printed to standard output on every failure, with the URL rebuilt from
                // requestBuilder rather than taken from a response.
                println("ERROR REQUEST: ${requestBuilder?.url?.buildString()}")
                error.errorMessage = "$UNKNOWN_ERROR ${e.message}"
                // After a decode failure the code is already 99999; after a 403 or 5xx it stays 2
                // or 4.
                if (error.errorCode == null) error.errorCode = 99999
                error.exceptionDebug += e.message
                // The error delivery reuses the helpers of subscribeString, chosen by platform in
                // the same way.
                mainJob = if (isAndroid()) {
                    MainScope().launch {
                        subscribeStringError1(e, callException, error, this@SingleReq)
                    }
                } else {
                    launch {
                        subscribeStringError2(e, callException, error, this@SingleReq)
                    }
                }
            }
        }
    }

    /*
     * The network coroutine is kept in networkJob and the callback coroutine in mainJob.
     */
    // Runs two HTTP calls, parses both bodies, and reports success or failure on
    // the main thread (Android) or on the current scope.
    fun <A, B> subscribeMultiple2(
        deserializer1: DeserializationStrategy<A>,
        deserializer2: DeserializationStrategy<B>,
        requestBld1: HttpRequestBuilder,
        requestBld2: HttpRequestBuilder,
        success: (A, B) -> Unit,
        callException: (BaseError) -> Unit
    ): SingleReq {
        // One BaseError collects the outcome of both requests; whichever check fails first fills
        // it.
        val baseError = BaseError()
        baseError.exceptionDebug =  "${this::class} "
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                // Two fresh default clients, one per request, both appended to clients so dispose
                // or close can reach them.
                val client = getClient()
                val client2 = getClient()
                getClients().add(client)
                getClients().add(client2)


                // execute suspends until the first response arrives, so the second request starts
                // only afterwards; the requests are sequential and only the body reads below
                // overlap.
                val response = HttpStatement(requestBld1,client).execute()
                val response2 = HttpStatement(requestBld2,client2).execute()

                // Both bodies are read concurrently and completely before any status is examined.
                val r1 = async { response.bodyAsText() }
                val r2 = async { response2.bodyAsText() }
                val r1Result = r1.await()
                val r2Result = r2.await()

                // 403 on either response is checked before any 5xx, so a 500 on the first request
                // and a 403 on the second report code 2 with the second URL.
                if(response.status.value ==403){

                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    // This throw reaches the outer catch, which keeps errorCode 2.
                    // incorrectToken stays true.
                    throw Exception("incorrect token: ${response.request.url}")
                }
                if(response2.status.value ==403){

                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: ${response2.request.url}")
                }
                // Reached only when neither response is 403; the first response of 500 or more
                // supplies code 4 and its URL.
                if(response.status.value >=500){
                    baseError.errorCode = 4
                    baseError.errorMessage = "${response.request.url}:"
                    throw baseError
                }
                if(response2.status.value >=500){
                    baseError.errorCode = 4
                    baseError.errorMessage = "${response2.request.url}:"
                    throw baseError
                }

                var resObj: A?
                try {
                    // Each body is parsed by the default Json and decoded by a new one that
                    // ignores unknown keys. A failure stores body and status, then throws a plain
                    // Exception that skips the null check below; because no code is set, the outer
                    // catch assigns 99999.
                    resObj = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                        deserializer1,
                        Json.parseToJsonElement(r1Result)
                    )
                }catch (e:Exception){
                    baseError.errorMessage = "Can't parse response: $r1Result"
                    baseError.httpStatusCode = response.status.value
                    throw Exception("Json is null ${response.request.url}")
                }

                var resObj2: B?
                try {
                    resObj2 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                        deserializer2,
                        Json.parseToJsonElement(r2Result)
                    )
                }catch (e:Exception){
                    baseError.errorMessage = "Can't parse response: $r2Result"
                    baseError.httpStatusCode = response2.status.value
                    throw Exception("Json is null ${response2.request.url}")
                }
                try {
                    // Only reachable when A or B is a nullable type whose decoded value is null;
                    // the first null found is reported, and the catch sets 99999 before rethrowing
                    // baseError.
                    if(resObj == null){
                        baseError.errorMessage = "Can't parse response: $r1Result"
                        baseError.httpStatusCode = response.status.value
                        throw Exception("Json is null ${response.request.url}")
                    }
                    if(resObj2 == null){
                        baseError.errorMessage = "Can't parse response: $r2Result"
                        baseError.httpStatusCode = response2.status.value
                        throw Exception("Json is null ${response2.request.url}")
                    }
                }catch (e: Exception){
                    baseError.errorCode = 99999

                    throw baseError
                }

                // Nothing in this method calls dispose, so both clients remain in clients, open,
                // until dispose or close is called on this instance.
                mainJob = if(isAndroid()){
                    MainScope().launch {
                        success(resObj as A, resObj2 as B)
                    }
                }else{
                    launch {
                        success(resObj as A, resObj2 as B)
                    }
                }
            }catch (e: Throwable){
                // Every failure ends here, including a BaseError thrown above. A code set above (2
                // or 4) is kept, any other failure gets 99999, and exceptionDebug holds the class
                // name followed by the message.
                baseError.errorMessage = "Unknown error ${e.message}"
                if (baseError.errorCode == null) baseError.errorCode = 99999
                baseError.exceptionDebug = baseError.exceptionDebug + e.message

                // The error callback is invoked directly, with no helper in between and no dispose
                // afterwards.
                mainJob = if(isAndroid()){
                    MainScope().launch {
                        callException(baseError)
                    }
                }else{
                    launch {
                        callException(baseError)
                    }
                }
            }
        }
        return this
    }

    // Members declared elsewhere in the class that are used here:
    //   val client: HttpClient
    //   val clients: ArrayList<HttpClient>
    //   var mainJob: Job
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
        // One error object shared by all three requests; exceptionDebug starts with the class
        // description and a space.
        val baseError = BaseError()
        baseError.exceptionDebug = this::class.toString()+" "
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                // cl1, cl2 and cl3 all refer to the one lazy client, so every request here uses
                // its HttpTimeout settings and, when enabled, its logging plugin; the first access
                // anywhere builds it.
                val cl1 = client
                val cl2 = client
                val cl3 = client
                // The same client instance is appended three times.
                clients.add(cl1)
                clients.add(cl2)
                clients.add(cl3)
                // The three requests run one after another, since each execute suspends until its
                // response arrives.
                val r1: HttpResponse = HttpStatement(requestBld1, cl1).execute()
                val r2: HttpResponse = HttpStatement(requestBld2, cl2).execute()
                val r3: HttpResponse = HttpStatement(requestBld3, cl2).execute()
                // The reads overlap; awaiting in order only fixes which text lands in st1, st2 and
                // st3.
                val one = async { r1.bodyAsText()}
                val two = async { r2.bodyAsText()}
                val three = async { r3.bodyAsText()}
                var st1 = one.await()
                var st2 = two.await()
                var st3 = three.await()
                // All three 403 checks come before the 5xx checks: statuses 200, 503 and 403 give
                // code 2 with the third URL, not code 4.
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
                // With no 403 present, the first response of 500 or more in request order decides
                // the URL in errorMessage.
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

                // Decoding stops at the first body that fails, and later bodies are never decoded.
                // errorCode is still null at that point, so the outer catch sets 99999.
                val json1 = try {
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
                // A null result is possible only for nullable type arguments; the first one found
                // sets message and status, and the catch adds code 99999.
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

                // onSuccess calls success and then dispose, so the clients are closed after the
                // callback returns.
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
                // Every exception thrown in the try ends here, including baseError itself. A code set
                // above is kept, otherwise it becomes 99999, and errorMessage starts with
                // "Unknown error " when onError is called. exceptionDebug keeps the class name
                // followed by the message.
                baseError.errorMessage = "Unknown error " + e.message
                if (baseError.errorCode == null) baseError.errorCode = 99999
                baseError.exceptionDebug += e.message
                // Both branches go through onError, which calls subscribeStringError1 even when
                // isAndroid() is false.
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

    /*
     * Runs HTTP requests in coroutines and delivers either decoded results or a single BaseError
     * through callbacks.
     */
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
        // One error object for all four requests.
        val error2 = BaseError()
        // This scope runs on applicationDispatcher, not on the main dispatcher, and has no parent
        // job; the delivery below still uses MainScope on Android.
        val mainScope = CoroutineScope(applicationDispatcher)
        error2.exceptionDebug = "${this::class}" + " "
        networkJob = mainScope.launch {
            try {
                // All four names refer to the lazy shared client; the first access anywhere builds
                // it, and clients receives four references to it.
                val newClient = client
                val newClient2 = client
                val newClient3 = client
                val newClient4 = client
                clients.add(newClient)
                clients.add(newClient2)
                clients.add(newClient3)
                clients.add(newClient4)
                // Variable names do not follow request order: response3 holds request 1, response2
                // request 2, response request 3 and response4 request 4.
                val statement3 = HttpStatement(requestBld1, newClient)

                // Requests run one at a time in the order 1, 2, 3, 4, each waiting for the
                // previous response.
                val response3 = statement3.execute()
                val statement2 = HttpStatement(requestBld2, newClient2)

                val response2 = statement2.execute()

                val statement = HttpStatement(requestBld3, newClient2)

                val response = statement.execute()

                val statement4 = HttpStatement(requestBld4, newClient2)

                val response4 = statement4.execute()

                // deff2 reads request 1, deff3 request 2, deff request 3 and deff4 request 4; the
                // four reads run concurrently.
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
                // The texts keep the crossed naming: jsonObject3 is body 1, jsonObject2 body 2,
                // jsonObject body 3 and jsonObject4 body 4.
                val jsonObject3 = deff2.await()
                val jsonObject2 = deff3.await()
                val jsonObject = deff.await()
                val jsonObject4 = deff4.await()

                // value2, value3, value and value4 are the statuses of requests 1 to 4 in that
                // order, so every check below runs in request order.
                val value2 = response3.status.value
                val value3 = response2.status.value
                val value = response.status.value
                val value4 = response4.status.value
                // A 403 on any request wins over a 5xx on any other, whichever of them came first.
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
                // Reached only with no 403 present; the first request of 500 or more, in request
                // order, supplies the URL.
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
                // value5 to value8 are the decoded results of requests 1 to 4, each through its
                // own deserializer, so success receives them in request order. Text is parsed by
                // the default strict Json companion before this configured instance decodes it.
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
                    throw Exception("Json is null ${response3.request.url}")
                }
                // This decoder leaves explicitNulls at its default of true, which the other three
                // set to false, so request 2 treats an absent nullable field differently from the
                // others.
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
                // A null result is reported with errorCode 99999 and rethrown as error2; the outer
                // catch keeps that code.
                try {
                    // Null checks run in request order; the first null names its body and status,
                    // and the catch adds 99999.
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
                // finally makes dispose run even when success throws, so the clients are closed
                // either way.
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
                // Every failure path ends here, so callException receives this "Unknown error"
                // message, with the code set above (99999 when none was), while incorrectToken and
                // httpStatusCode keep whatever value was set before the throw.
                error2.errorMessage = "Unknown error ${e.message}"
                if (error2.errorCode == null) error2.errorCode = 99999
                error2.exceptionDebug += e.message
                // The error path closes the clients the same way, after callException, even if it
                // throws.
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
        return this
    }

    // Re-reads applicationDispatcher on each access; doAsync is its only user.
    private val dispatcher get() = applicationDispatcher
    // Read when client is built, so changing debugNetworkRequest afterwards neither adds nor
    // removes logging on a client that already exists.
    private val debugLogs get() = TrendSession.instance.debugNetworkRequest

    // Its only use is in close, which cancels it.
    private var job: Job = Job()

    // Built from dispatcher and job when the instance is created; close cancels it.
    private var scope = CoroutineScope(dispatcher + job)
    private var scope2: CoroutineScope? = null
    // Made on first use; the subscribe calls that take getClient() never build it.
    @get:JvmName("sharedClient")
    val client: HttpClient by lazy { HttpClient() {
        engine {
        }
        // Timeouts apply only to requests sent through this shared client, not to clients made by
        // getClient.
        install(HttpTimeout) {
            // 30,000 ms gives 30 seconds to establish a connection.
            this.connectTimeoutMillis = 30_000
            // 180,000 ms allows 3 minutes for a whole call, from sending the request to receiving
            // the response.
            this.requestTimeoutMillis = 180_000
            // 3,600,000 ms allows up to one hour of silence between two data packets on the
            // socket.
            this.socketTimeoutMillis = 3_600_000
        }
        // Evaluated once, when the lazy block first runs.
        if (debugLogs) {
            // This logging plugin is installed only when debugLogs is true. It prints through
            // doAsync and returns a channel over the same bytes to the pipeline.
            install(createClientPlugin("LOG") {
                transformResponseBody { response, content, requestedType ->
                    val bodyBytes = content.toByteArray()
                    // Printing runs in its own coroutine on applicationDispatcher, so the
                    // transform does not wait for it; the output can appear after the response has
                    // been handled.
                    doAsync({
                        println("URL " + response.request.url.toString() + "\n")

                        println("REQUEST: ${response.request.headers.toMap()} \n ${response}")
                        // String(bodyBytes) decodes the bytes as UTF-8, whatever charset the
                        // response declares.
                        println("RESPONSE: ${response.headers.toMap()} \n ${String(bodyBytes)}")
                    }) {
                    }
                    // toByteArray has drained the original channel, so a fresh channel over the
                    // buffered bytes is handed on for bodyAsText and body<T> to read.
                    return@transformResponseBody ByteReadChannel(bodyBytes)
                }
            })
        }
    } }

    // The clients property already produces a JVM getter named getClients, so this function needs
    // another JVM name; Kotlin callers reach the same list either way.
    @JvmName("clientList")
    fun getClients(): ArrayList<HttpClient> = clients

    // Runs action off the caller's thread, then done.
    private fun doAsync(action: suspend () -> Unit, done: () -> Unit) {
        // If action throws, done is skipped and the exception goes to GlobalScope's handling of
        // uncaught coroutine failures.
        GlobalScope.launch(dispatcher) {
            action()
            done()
        }
    }

    // @PublishedApi lets the public inline subscribeMultiple methods call these internal readers,
    // since their bodies are inlined into callers' code. Each reads the full body as text.
    @PublishedApi internal suspend fun one(response: HttpResponse): String = response.bodyAsText()
    @PublishedApi internal suspend fun two(response: HttpResponse): String = response.bodyAsText()
    @PublishedApi internal suspend fun three(response: HttpResponse): String = response.bodyAsText()
    @PublishedApi internal suspend fun four(response: HttpResponse): String = response.bodyAsText()

    // Delivers the three results, then closes the clients.
    private fun <A, B, C> onSuccess(success: (A?, B?, C?) -> Unit, one: A, two: B, three: C, req: SingleReq) {
        success(one, two, three)
        req.dispose()
    }

    // Off Android as well, subscribeMultiple3 reaches subscribeStringError1 through here.
    private fun onError(e: Throwable, callException: (BaseError) -> Unit, baseError: BaseError, req: SingleReq) =
        subscribeStringError1(e, callException, baseError, req)

    // True when called on the Android main thread.
    private fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    // The mainJob property's JVM setter is already setMainJob, so this function is renamed there;
    // calling it is the same as assigning mainJob.
    @JvmName("assignMainJob")
    fun setMainJob(job: Job?) { mainJob = job }

    // Delivery helpers of subscribeMultiple9: the result (or the error) first, then the clients closed.
    private fun <A, B, C, D, E, F, G, H, I> deliverSuccessMain(success: (A, B, C, D, E, F, G, H, I) -> Unit, a: A, b: B, c: C, d: D, e: E, f: F, g: G, h: H, i: I, req: SingleReq) {
        success(a, b, c, d, e, f, g, h, i)
        req.dispose()
    }

    // Forwards to deliverSuccessMain, so both platform paths of subscribeMultiple9 end with
    // success followed by dispose.
    private fun <A, B, C, D, E, F, G, H, I> deliverSuccess(success: (A, B, C, D, E, F, G, H, I) -> Unit, a: A, b: B, c: C, d: D, e: E, f: F, g: G, h: H, i: I, req: SingleReq) =
        deliverSuccessMain(success, a, b, c, d, e, f, g, h, i, req)

    // deliverErrorMain and deliverError differ only in which of the two string-error helpers they
    // call.
    private fun deliverErrorMain(e: Throwable, callException: (BaseError) -> Unit, baseError: BaseError, req: SingleReq) =
        subscribeStringError1(e, callException, baseError, req)

    private fun deliverError(e: Throwable, callException: (BaseError) -> Unit, baseError: BaseError, req: SingleReq) =
        subscribeStringError2(e, callException, baseError, req)

    private var networkScope: CoroutineScope? = null
    var networkScope2: CoroutineScope? = null

    // Lenient, unknown-key-tolerant parser used by the inline reified methods; @PublishedApi lets
    // their inlined bodies reach it. Lenient mode accepts input such as unquoted keys and strings
    // that strict JSON rejects.
    @PublishedApi
    internal val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }


    // Stops everything at once without waiting: jobs are cancelled, not joined, and every
    // collected client is closed right away, whereas dispose waits for the jobs first. The close
    // lambda runs last, and the result is always true.
    fun close(close: () -> Unit = {}): Boolean {
        networkJob?.cancel()
        mainJob?.cancel()
        job.cancel()
        // map is used only for its side effect; the list of Unit values it builds is dropped.
        clients.map {
            it.close()
        }
        networkScope?.cancel()
        scope.cancel()
        scope2 = null
        close()
        return true
    }


    // Decodes one response twice from the same text, first as U and then as T; both must succeed,
    // and only the T value reaches requestSuccess. Being inline with reified types, it finds
    // serializers from the type arguments, and its callbacks are crossinline because they run
    // inside the launched lambda.
    inline fun <reified T : Any, reified U : Any> subscribeMultiple(
        crossinline requestBld: () -> HttpRequestBuilder,
        crossinline requestSuccess: (T) -> Unit,
        crossinline errorListener: (userError: BaseError) -> Unit
    ): SingleReq {
        // let only sets exceptionDebug and returns the same object.
        val userError = BaseError().let {
            it.exceptionDebug = this::class.toString() + " "
            it
        }

        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                // The local shadows the property but holds the same lazy shared client, appended
                // to clients once.
                val client = client
                clients.add(client)


                // requestBld is invoked inside the coroutine, so the builder is created on
                // applicationDispatcher when the coroutine runs, not when subscribeMultiple is
                // called.
                val response1 = HttpStatement(requestBld(), client).execute()

                // Awaited straight away, so this async adds no overlap.
                val one = async { one(response1) }


                val onePreParse = one.await()

                // HttpStatusCode.Forbidden.value is 403.
                if (response1.status.value == HttpStatusCode.Forbidden.value) {
                    userError.errorCode = 2
                    userError.incorrectToken = true
                    throw Exception("incorrect token: " + response1.request.url)
                }

                if (response1.status.value >= 500) {
                    userError.errorCode = 4
                    userError.errorMessage = "${response1.request.url}:"
                    throw userError
                }

                val onePrevious= try {
                    // Uses the lenient shared json; a body that does not fit U stops here even if
                    // it would fit T.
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
                    // A result can be null only when its type argument allows it; either one being
                    // null sets code 99999.
                    if (result2 == null  ||  onePrevious == null) throw Exception("Json error")
                } catch (e: Exception) {
                    userError.errorCode = 99999
                    throw userError
                }

                // HttpResponse is itself a CoroutineScope; this cancels that scope once the body
                // has been read and decoded.
                response1.cancel()

                mainJob = if (isAndroid) {
                    MainScope().launch {
                        requestSuccess(result2)
                    }
                } else {
                    launch {
                        requestSuccess(result2)
                    }
                }


            } catch (e: Throwable) {
                // Every failure ends up here, including a BaseError thrown above. When
                // errorListener runs, errorCode is the one set above or 99999, and errorMessage
                // always starts with "Unknown error". The incorrectToken and httpStatusCode values
                // set earlier are kept.
                userError.errorMessage = "Unknown error " + e.message
                if (userError.errorCode == null) userError.errorCode = 99999
                // The cause goes to BaseError.addException instead of being appended to
                // exceptionDebug as in the methods that take deserializers.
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



    // Overloads the non-inline subscribeMultiple4 with reified types in place of deserializers;
    // serializers come from A to D, and every body is decoded by the lenient json.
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
                // One shared client, appended to clients once, sends all four requests.
                val client = client

                clients.add(client)



                // Sequential: request 2 starts after response 1 has arrived, and so on through
                // request 4.
                val response1 = HttpStatement(requestBld1, client).execute()

                val response2 = HttpStatement(requestBld2, client).execute()
                val response3 = HttpStatement(requestBld3, client).execute()
                val response4 = HttpStatement(requestBld4, client).execute()


                // The four reads overlap; one to four are the @PublishedApi readers defined in
                // this class.
                val one = async { one(response1) }
                val two = async { two(response2) }
                val three = async { three(response3) }
                val four = async { four(response4) }


                val onePreParse = one.await()
                val twoPreParse = two.await()
                val threePreParse = three.await()
                val fourPreParse = four.await()


                // All four 403 checks precede any 5xx check, so a 403 anywhere outranks a server
                // error anywhere.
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

                // The first body that fails to decode stops the method; errorCode is still null
                // here, so the outer catch sets 99999.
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
                    if ( onePrevious == null || twoPrevious == null || threePrevious == null || fourPrevious == null) {
                        // when picks the earliest null in request order: with results 1 and 3 both
                        // null, the message and status come from response 1.
                        val (failedBody, failedResponse) = when {
                            onePrevious == null -> onePreParse to response1
                            twoPrevious == null -> twoPreParse to response2
                            threePrevious == null -> threePreParse to response3
                            else -> fourPreParse to response4
                        }
                        userError.errorMessage = "Can't parse response: " + failedBody
                        userError.httpStatusCode = failedResponse.status.value
                        throw Exception("Json is null " + failedResponse.request.url)
                    }
                } catch (e: Exception) {
                    userError.errorCode = 99999
                    throw userError
                }

                // No dispose follows success here; the shared client stays in clients until
                // dispose or close is called.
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
                // Every failure ends up here; a code set above is kept, otherwise 99999. Unlike
                // subscribeMultiple, the cause is recorded only by appending its message to
                // exceptionDebug.
                userError.errorMessage = "Unknown error " + e.message
                if (userError.errorCode == null) userError.errorCode = 99999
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
                // All five names refer to the lazy shared client, so five references to one
                // instance go into clients.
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
                // client2 is the same instance as client1, so all five requests go through one
                // client, one after another.
                val response2 = HttpStatement(requestBld2, client2).execute()
                val response3 = HttpStatement(requestBld3, client2).execute()
                val response4 = HttpStatement(requestBld4, client2).execute()
                val response5 = HttpStatement(requestBld5, client2).execute()

                // Bodies are read concurrently, after every request has returned its response.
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

                // 403 outranks 5xx across all five responses: statuses 502, 200 and 403 give code
                // 2 with the third URL.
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

                // Only when no response is 403: the first status of 500 or more, in request order,
                // gives code 4.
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

                val onePrevious = try {
                    // Parsing uses the default strict Json companion, so the text must be valid
                    // JSON; this lenient instance only decodes the parsed element.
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
                    // Null checks run in request order; the first null sets message and status,
                    // and the catch adds 99999.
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

                // No dispose follows on either branch, so the shared client stays open until
                // dispose or close.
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
                // Every failure ends up here; callException sees the code set above or 99999. Flags
                // set earlier, such as incorrectToken and httpStatusCode, are kept.
                baseError.errorMessage = "Unknown error " + e.message
                if (baseError.errorCode == null) baseError.errorCode = 99999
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

    // This file shows part of the SingleReq class: the method that sends six HTTP requests,
    // awaits their bodies, decodes each body into its type and reports the result or the error.
    // Used here, declared in other parts:
    //   val client: HttpClient
    //   val clients: ArrayList<HttpClient>
    //   var mainJob: Job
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
        val baseError = BaseError()
        baseError.exceptionDebug = this::class.toString() +" "

        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                // client1 to client6 are all the lazy shared client, so the first and second
                // client named below are one instance.
                val client1 = client
                val client2  = client
                val client3 = client
                val client4 = client
                val client5 = client
                val client6 = client
                // Six references to that one client are appended to clients.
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
                // Statements are built first and executed one by one; each execute waits for its
                // response before the next request is sent.
                val response1: HttpResponse = httpStatement1.execute()
                val response2: HttpResponse = httpStatement2.execute()
                val response3: HttpResponse = httpStatement3.execute()
                val response4: HttpResponse = httpStatement4.execute()
                val response5: HttpResponse = httpStatement5.execute()
                val response6: HttpResponse = httpStatement6.execute()
                // All six reads start before the first await, so they overlap.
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
                // Six 403 checks run before six 5xx checks; any 403 wins, reported with the
                // earliest such URL.
                if (response1.status.value == 403) {
                    baseError.errorCode = 2
                    baseError.incorrectToken = true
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
                // Nullable locals so the null checks and the !! at delivery compile; each try
                // below assigns one.
                var obj1: T1? = null
                var obj2: T2? = null
                var obj3: T3? = null
                var obj4: T4? = null
                var obj5: T5? = null
                var obj6: T6? = null
                try {
                    // A failed parse or decode stores body and status, then throws a plain
                    // Exception that reaches the outer catch with no code, so it becomes 99999.
                    obj1 = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(deserializer1,Json.parseToJsonElement(json1))

                } catch (e: Exception) {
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
                // The first null result in request order fills message and status; the catch then
                // adds 99999.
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
                    baseError.errorCode = 99999
                    throw baseError
                }
                // A new MainScope is created per delivery; the local only holds it for the launch.
                mainJob=  if (isAndroid()) {
                    var scope = MainScope()

                    scope.launch {
                        // The null checks above ensure each !! finds a value.
                        success(obj1!!, obj2!!, obj3!!, obj4!!, obj5!!, obj6!!)
                    }
                } else {
                    launch {
                        success(obj1!!, obj2!!, obj3!!, obj4!!, obj5!!, obj6!!)
                    }
                }
            }catch (e: Throwable){
                // errorMessage always ends up as "Unknown error " plus the cause's message; code
                // 2, 4 or 99999 from above is kept.
                baseError.errorMessage = "Unknown error "+e.message
                if (baseError.errorCode == null) baseError.errorCode = 99999
                baseError.exceptionDebug = baseError.exceptionDebug + e.message
                // No dispose on either path; the clients stay open until dispose or close is
                // called.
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

        return this
    }

    /*
     * Runs a batch of HTTP requests in a coroutine and reports to one of two callbacks. The call
     * returns at once, and results arrive later.
     */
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
        val baseError = BaseError()
        baseError.exceptionDebug = this::class.toString() + " "

        networkJob =
            CoroutineScope(applicationDispatcher).launch {

                try {

                    // Seven fresh default clients; only client1 and client2 send requests below,
                    // yet all seven are added to clients so dispose or close closes each.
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

                    // The seven requests are sent strictly one after another; request 3 is not
                    // sent until response 2 has arrived.
                    val httpResp1 = req1.execute()
                    val httpResp2 = req2.execute()
                    val httpResp3 = req3.execute()
                    val httpResp4 = req4.execute()
                    val httpResp5 = req5.execute()
                    val httpResp6 = req6.execute()
                    val httpResp7 = req7.execute()

                    // The bodies are read concurrently and completely before any status is
                    // checked.
                    val deferred1 = async { httpResp1.bodyAsText() }
                    val deferred2 = async { httpResp2.bodyAsText() }
                    val deferred3 = async { httpResp3.bodyAsText() }
                    val deferred4 = async { httpResp4.bodyAsText() }
                    val deferred5 = async { httpResp5.bodyAsText() }
                    val deferred6 = async { httpResp6.bodyAsText() }
                    val deferred7 = async { httpResp7.bodyAsText() }

                    val jsonText1 = deferred1.await()
                    val jsonText2 = deferred2.await()
                    val jsonText3 = deferred3.await()
                    val jsonText4 = deferred4.await()
                    val jsonText5 = deferred5.await()
                    val jsonText6 = deferred6.await()
                    val jsonText7 = deferred7.await()

                    // A 403 on any response outranks a 5xx on any other; the first 403 in request
                    // order names its URL.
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

                    // With no 403, the first status of 500 or more in request order gives code 4;
                    // a 404 or 302 passes on to decoding.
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

                    // Nullable locals so delivery can use !!; each is assigned by its own try
                    // below.
                    var obj1: A? = null
                    var obj2: B? = null
                    var obj3: C? = null
                    var obj4: D? = null
                    var obj5: E? = null
                    var obj6: F? = null
                    var obj7: G? = null

                    try {
                        // The default strict Json parses the text, so invalid JSON fails here; a
                        // new instance that ignores unknown keys decodes it.
                        obj1 =
                            Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                                deserializer1,
                                Json
                                    .parseToJsonElement(jsonText1)
                            )
                    } catch (exc: Exception) {
                        baseError.errorMessage = "Can't parse response: $jsonText1"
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

                    try {
                        // The first null result in request order decides message and status; the
                        // catch below then sets 99999.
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
                        baseError.errorCode = 99999
                        throw baseError
                    }

                    // A new MainScope per delivery on Android, a child of networkJob elsewhere; no
                    // dispose follows success.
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
                    // This overwrites errorMessage from every earlier step and keeps a code set
                    // there. incorrectToken and httpStatusCode survive, and the cause text is
                    // appended to exceptionDebug after the class name.
                    baseError.errorMessage = "Unknown error ${e.message}"
                    if (baseError.errorCode == null) baseError.errorCode = 99999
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
        return this
    }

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

        // Shared by the checks, the decoders and the callback.
        val errorInfo = BaseError()
        errorInfo.exceptionDebug = this::class.toString() + " "

        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                // Eight fresh default clients; requests use only client1 and client2, but all
                // eight go into clients through getClients, which returns the same list.
                val client1 = getClient()
                val client2 = getClient()
                val client3 = getClient()
                val client4 = getClient()
                val client5 = getClient()
                val client6 = getClient()
                val client7 = getClient()
                val client8 = getClient()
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
                // Each value is a completed response, since execute suspends until it arrives, so
                // the eight requests run in sequence.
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

                // Each async reads one body; all eight run concurrently and are then awaited in
                // order.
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

                val json1 = json1Deferred.await()
                val json2 = json2Deferred.await()
                val json3 = json3Deferred.await()
                val json4 = json4Deferred.await()
                val json5 = json5Deferred.await()
                val json6 = json6Deferred.await()
                val json7 = json7Deferred.await()
                val json8 = json8Deferred.await()

                // HttpStatusCode.Forbidden.value is 403; all eight are checked before any
                // server-error check.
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

                // HttpStatusCode.InternalServerError.value is 500, so this matches 500 to 599 and
                // any higher code.
                if (future1Response.status.value >= HttpStatusCode.InternalServerError.value) {
                    errorInfo.errorCode = 4
                    // Prefixing an empty string turns the Url into text; the result is the URL
                    // followed by a colon.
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

                var item1: A? = null
                var item2: B? = null
                var item3: C? = null
                var item4: D? = null
                var item5: E? = null
                var item6: F? = null
                var item7: G? = null
                var item8: H? = null
                try {
                    // The text first goes through the strict default parser; this lenient instance
                    // then decodes the element.
                    item1 =
                        Json {
                            isLenient = true
                            ignoreUnknownKeys = true
                        }.decodeFromJsonElement(
                            deserializer1, Json.parseToJsonElement(json1)
                        )
                } catch (ex: Exception) {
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
                try {
                    // First null in request order wins: with items 4 and 7 null, body 4 and status
                    // 4 are reported.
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
                    errorInfo.errorCode = 99999
                    throw errorInfo
                }

                // setMainJob assigns whichever job the branch creates, exactly as mainJob = would.
                setMainJob(
                    if (isAndroid()) {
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
                            // dispose runs after success returns, so the callback has used its
                            // values before the clients close; an exception thrown by success
                            // skips it.
                            this@SingleReq.dispose()
                        }
                    } else {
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
                // Every failure thrown above lands here, including errorInfo itself. The message set
                // here replaces any earlier one; the code only when none was set. Fields that are
                // not reassigned here, such as incorrectToken and httpStatusCode, keep whatever an
                // earlier check set.
                errorInfo.errorMessage = "Unknown error ${e.message}"
                if (errorInfo.errorCode == null) errorInfo.errorCode = 99999
                errorInfo.exceptionDebug = errorInfo.exceptionDebug + e.message
                setMainJob(
                    if (isAndroid()) {
                        MainScope().launch {
                            callException.invoke(errorInfo)
                            // After the error callback the clients are closed as on the success
                            // path.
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

        return this
    }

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

        val baseError = BaseError()
        baseError.exceptionDebug = "${this::class} "

        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {

                // This local shadows the lazy property, so the shared client is not built here;
                // nine fresh default clients are made and all nine added to clients.
                val client = getClient()
                val clRef = getClient()
                val clRef2 = getClient()
                val clRef3 = getClient()
                val clRef4 = getClient()
                val clRef5 = getClient()
                val clRef6 = getClient()
                val clRef7 = getClient()
                val clRef8 = getClient()

                clients.add(client)
                clients.add(clRef)
                clients.add(clRef2)
                clients.add(clRef3)
                clients.add(clRef4)
                clients.add(clRef5)
                clients.add(clRef6)
                clients.add(clRef7)
                clients.add(clRef8)

                // Declared nullable and assigned below; each execute either returns or throws, so
                // every later !! finds a value.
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
                // clRef sends requests 2 to 9 one after another, after request 1 on client has
                // returned.
                rs2 = HttpStatement(requestBld2, clRef).execute()
                rs3 = HttpStatement(requestBld3, clRef).execute()
                rs4 = HttpStatement(requestBld4, clRef).execute()
                rs5 = HttpStatement(requestBld5, clRef).execute()
                rs6 = HttpStatement(requestBld6, clRef).execute()
                rs7 = HttpStatement(requestBld7, clRef).execute()
                rs8 = HttpStatement(requestBld8, clRef).execute()
                rs9 = HttpStatement(requestBld9, clRef).execute()

                // body<String>() reads each body as text, like bodyAsText elsewhere; all nine
                // reads overlap.
                val strDefered = async {rs!!.body<String>()}
                val str2Defered = async {rs2!!.body<String>()}
                val str3Defered = async {rs3!!.body<String>()}
                val str4Defered = async {rs4!!.body<String>()}
                val str5Defered = async {rs5!!.body<String>()}
                val str6Defered = async {rs6!!.body<String>()}
                val str7Defered = async {rs7!!.body<String>()}
                val str8Defered = async {rs8!!.body<String>()}
                val str9Defered = async {rs9!!.body<String>()}

                val str = strDefered.await()
                val str2 = str2Defered.await()
                val str3 = str3Defered.await()
                val str4 = str4Defered.await()
                val str5 = str5Defered.await()
                val str6 = str6Defered.await()
                val str7 = str7Defered.await()
                val str8 = str8Defered.await()
                val str9 = str9Defered.await()

                // One chain: every 403 branch precedes every 5xx branch, so the first 403 in
                // request order outranks any server error; only when nothing matches does the else
                // branch decode.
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

                    // Decoding happens only inside the else branch, after every status has passed.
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
                        // Strict default parsing of the text, then decoding with a new Json that
                        // ignores unknown keys.
                        json = Json { ignoreUnknownKeys = true }.decodeFromJsonElement(
                            deserializer1,
                            Json.parseToJsonElement(str)
                        )
                    } catch (e:Exception) {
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

                    try {
                        // The empty first branch is the all-present case; otherwise the first null
                        // in request order is reported.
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
                        // Marks the null case with 99999 and rethrows baseError to the outer
                        // catch.
                        baseError.setErrorCode(99999)
                        throw baseError
                    }

                    // deliverSuccessMain and deliverSuccess both call success, then dispose.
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
                baseError.setErrorMessage("Unknown error ${e.message}")
                // setErrorCode(99999) runs only when no code was set, so 2 and 4 survive.
                if (baseError.errorCode == null) baseError.setErrorCode(99999)
                baseError.exceptionDebug = baseError.exceptionDebug + e.message

                // deliverErrorMain uses subscribeStringError1 and deliverError uses
                // subscribeStringError2.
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

        return this
    }

    /*
     * SingleReq runs a batch of HTTP requests in one background coroutine. It decodes every response
     * and delivers either all results together or a single BaseError.
     */
    //####### 10 ##############
    @OptIn(ExperimentalSerializationApi::class)
    fun <A : Any, B : Any, C : Any, D : Any, E : Any, F : Any, G : Any, H : Any, I : Any, J : Any> subscribeMultiple10(
        deserializer1: DeserializationStrategy<A>,
        deserializer2: DeserializationStrategy<B>,
        deserializer3: DeserializationStrategy<C>,
        deserializer4: DeserializationStrategy<D>,
        deserializer5: DeserializationStrategy<E>,
        deserializer6: DeserializationStrategy<F>,
        deserializer7: DeserializationStrategy<G>,
        deserializer8: DeserializationStrategy<H>,
        deserializer9: DeserializationStrategy<I>,
        deserializer10: DeserializationStrategy<J>,
        requestBld1: HttpRequestBuilder,
        requestBld2: HttpRequestBuilder,
        requestBld3: HttpRequestBuilder,
        requestBld4: HttpRequestBuilder,
        requestBld5: HttpRequestBuilder,
        requestBld6: HttpRequestBuilder,
        requestBld7: HttpRequestBuilder,
        requestBld8: HttpRequestBuilder,
        requestBld9: HttpRequestBuilder,
        requestBld10: HttpRequestBuilder,
        success: (A?, B?, C?, D?, E?, F?, G?, H?, I?, J?) -> Unit,
        callException: (BaseError?) -> Unit
    ): SingleReq {
        val baseError = BaseError()

        // Class description plus a space; the catch appends the failure message to it.
        val exceptionDebug = this::class.toString() + " "
        baseError.exceptionDebug = exceptionDebug
        val scope = GlobalScope
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {


                // Ten names for the lazy shared client, built on first access; each is appended,
                // so clients gains ten references to one client.
                val client1 = client
                val client2 = client
                val client3 = client
                val client4 = client
                val client5 = client
                val client6 = client
                val client7 = client
                val client8 = client
                val client9 = client
                val client10 = client
                clients.add(client1)
                clients.add(client2)
                clients.add(client3)
                clients.add(client4)
                clients.add(client5)
                clients.add(client6)
                clients.add(client7)
                clients.add(client8)
                clients.add(client9)
                clients.add(client10)

                var resp1: HttpResponse
                var resp2: HttpResponse
                var resp3: HttpResponse
                var resp4: HttpResponse
                var resp5: HttpResponse
                var resp6: HttpResponse
                var resp7: HttpResponse
                var resp8: HttpResponse
                var resp9: HttpResponse
                var resp10: HttpResponse


                // requests 2 to 10 share the second client
                resp1 = HttpStatement(requestBld1, client1).execute()
                // client2 is the same instance as client1, so all ten requests use the shared
                // client in strict sequence.
                resp2 = HttpStatement(requestBld2, client2).execute()
                resp3 = HttpStatement(requestBld3, client2).execute()
                resp4 = HttpStatement(requestBld4, client2).execute()
                resp5 = HttpStatement(requestBld5, client2).execute()
                resp6 = HttpStatement(requestBld6, client2).execute()
                resp7 = HttpStatement(requestBld7, client2).execute()
                resp8 = HttpStatement(requestBld8, client2).execute()
                resp9 = HttpStatement(requestBld9, client2).execute()
                resp10 = HttpStatement(requestBld10, client2).execute()

                // Launch all asynchronous tasks
                val deferred1 = async { resp1.bodyAsText() }
                val deferred2 = async { resp2.bodyAsText() }
                val deferred3 = async { resp3.bodyAsText() }
                val deferred4 = async { resp4.bodyAsText() }
                val deferred5 = async { resp5.bodyAsText() }
                val deferred6 = async { resp6.bodyAsText() }
                val deferred7 = async { resp7.bodyAsText() }
                val deferred8 = async { resp8.bodyAsText() }
                val deferred9 = async { resp9.bodyAsText() }
                val deferred10 = async { resp10.bodyAsText() }

                // Await the responses
                val text1 = deferred1.await()
                // Awaiting in order only assigns texts; every read was started before the first
                // await.
                val text2 = deferred2.await()
                val text3 = deferred3.await()
                val text4 = deferred4.await()
                val text5 = deferred5.await()
                val text6 = deferred6.await()
                val text7 = deferred7.await()
                val text8 = deferred8.await()
                val text9 = deferred9.await()
                val text10 = deferred10.await()

                // Error handling based on HTTP status codes
                when {
                    // The when runs its first matching branch only, and all ten 403 branches
                    // precede the 5xx ones: a 500 on request 1 and a 403 on request 9 give code 2
                    // with request 9's URL. If nothing matches, decoding starts.
                    resp1.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp1.request.url}")
                    }

                    resp2.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp2.request.url}")
                    }

                    resp3.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp3.request.url}")
                    }

                    resp4.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp4.request.url}")
                    }

                    resp5.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp5.request.url}")
                    }

                    resp6.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp6.request.url}")
                    }

                    resp7.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp7.request.url}")
                    }

                    resp8.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp8.request.url}")
                    }

                    resp9.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp9.request.url}")
                    }

                    resp10.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        throw Exception("incorrect token: ${resp10.request.url}")
                    }

                    resp1.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp1.request.url}:"
                        throw baseError
                    }

                    resp2.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp2.request.url}:"
                        throw baseError
                    }

                    resp3.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp3.request.url}:"
                        throw baseError
                    }

                    resp4.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp4.request.url}:"
                        throw baseError
                    }

                    resp5.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp5.request.url}:"
                        throw baseError
                    }

                    resp6.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp6.request.url}:"
                        throw baseError
                    }

                    resp7.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp7.request.url}:"
                        throw baseError
                    }

                    resp8.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp8.request.url}:"
                        throw baseError
                    }

                    resp9.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp9.request.url}:"
                        throw baseError
                    }

                    resp10.status.value >= 500 -> {
                        baseError.errorCode = 4
                        baseError.errorMessage = "${resp10.request.url}:"
                        throw baseError
                    }
                }

                // Parse the text values into the respective objects
                var obtainedResponse1: A? = null
                var obtainedResponse2: B? = null
                var obtainedResponse3: C? = null
                var obtainedResponse4: D? = null
                var obtainedResponse5: E? = null
                var obtainedResponse6: F? = null
                var obtainedResponse7: G? = null
                var obtainedResponse8: H? = null
                var obtainedResponse9: I? = null
                var obtainedResponse10: J? = null

                try {
                    // also copies the decoded value into the nullable local; parsing uses the
                    // strict default Json, decoding a new instance that ignores unknown keys.
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer1, Json.parseToJsonElement(text1))
                        .also { obtainedResponse1 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text1"
                    baseError.httpStatusCode = resp1.status.value
                    throw Exception("Json is null " + resp1.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer2, Json.parseToJsonElement(text2))
                        .also { obtainedResponse2 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text2"
                    baseError.httpStatusCode = resp2.status.value
                    throw Exception("Json is null " + resp2.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer3, Json.parseToJsonElement(text3))
                        .also { obtainedResponse3 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text3"
                    baseError.httpStatusCode = resp3.status.value
                    throw Exception("Json is null " + resp3.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer4, Json.parseToJsonElement(text4))
                        .also { obtainedResponse4 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text4"
                    baseError.httpStatusCode = resp4.status.value
                    throw Exception("Json is null " + resp4.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer5, Json.parseToJsonElement(text5))
                        .also { obtainedResponse5 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text5"
                    baseError.httpStatusCode = resp5.status.value
                    throw Exception("Json is null " + resp5.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer6, Json.parseToJsonElement(text6))
                        .also { obtainedResponse6 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text6"
                    baseError.httpStatusCode = resp6.status.value
                    throw Exception("Json is null " + resp6.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer7, Json.parseToJsonElement(text7))
                        .also { obtainedResponse7 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text7"
                    baseError.httpStatusCode = resp7.status.value
                    throw Exception("Json is null " + resp7.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer8, Json.parseToJsonElement(text8))
                        .also { obtainedResponse8 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text8"
                    baseError.httpStatusCode = resp8.status.value
                    throw Exception("Json is null " + resp8.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer9, Json.parseToJsonElement(text9))
                        .also { obtainedResponse9 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text9"
                    baseError.httpStatusCode = resp9.status.value
                    throw Exception("Json is null " + resp9.request.url)
                }

                try {
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer10, Json.parseToJsonElement(text10))
                        .also { obtainedResponse10 = it }
                } catch (ex: Exception) {
                    baseError.errorMessage = "Can't parse response: $text10"
                    baseError.httpStatusCode = resp10.status.value
                    throw Exception("Json is null " + resp10.request.url)
                }

                try {
                    // The first null in request order sets message and status; the catch adds
                    // 99999.
                    if (obtainedResponse1 == null) {
                        baseError.errorMessage = "Can't parse response: $text1"
                        baseError.httpStatusCode = resp1.status.value
                        throw Exception("Json is null " + resp1.request.url)
                    }
                    if (obtainedResponse2 == null) {
                        baseError.errorMessage = "Can't parse response: $text2"
                        baseError.httpStatusCode = resp2.status.value
                        throw Exception("Json is null " + resp2.request.url)
                    }
                    if (obtainedResponse3 == null) {
                        baseError.errorMessage = "Can't parse response: $text3"
                        baseError.httpStatusCode = resp3.status.value
                        throw Exception("Json is null " + resp3.request.url)
                    }
                    if (obtainedResponse4 == null) {
                        baseError.errorMessage = "Can't parse response: $text4"
                        baseError.httpStatusCode = resp4.status.value
                        throw Exception("Json is null " + resp4.request.url)
                    }
                    if (obtainedResponse5 == null) {
                        baseError.errorMessage = "Can't parse response: $text5"
                        baseError.httpStatusCode = resp5.status.value
                        throw Exception("Json is null " + resp5.request.url)
                    }
                    if (obtainedResponse6 == null) {
                        baseError.errorMessage = "Can't parse response: $text6"
                        baseError.httpStatusCode = resp6.status.value
                        throw Exception("Json is null " + resp6.request.url)
                    }
                    if (obtainedResponse7 == null) {
                        baseError.errorMessage = "Can't parse response: $text7"
                        baseError.httpStatusCode = resp7.status.value
                        throw Exception("Json is null " + resp7.request.url)
                    }
                    if (obtainedResponse8 == null) {
                        baseError.errorMessage = "Can't parse response: $text8"
                        baseError.httpStatusCode = resp8.status.value
                        throw Exception("Json is null " + resp8.request.url)
                    }
                    if (obtainedResponse9 == null) {
                        baseError.errorMessage = "Can't parse response: $text9"
                        baseError.httpStatusCode = resp9.status.value
                        throw Exception("Json is null " + resp9.request.url)
                    }
                    if (obtainedResponse10 == null) {
                        baseError.errorMessage = "Can't parse response: $text10"
                        baseError.httpStatusCode = resp10.status.value
                        throw Exception("Json is null " + resp10.request.url)
                    }
                } catch (ex: Exception) {
                    baseError.errorCode = 99999
                    throw baseError
                }


                // success accepts nulls by its signature, yet every argument here has passed the
                // null checks.
                if (isAndroid()) {
                    mainJob = MainScope().launch {
                        isMainThread()
                        success(
                            obtainedResponse1,
                            obtainedResponse2,
                            obtainedResponse3,
                            obtainedResponse4,
                            obtainedResponse5,
                            obtainedResponse6,
                            obtainedResponse7,
                            obtainedResponse8,
                            obtainedResponse9,
                            obtainedResponse10
                        )
                    }
                } else {
                    mainJob = launch {
                        success(
                            obtainedResponse1,
                            obtainedResponse2,
                            obtainedResponse3,
                            obtainedResponse4,
                            obtainedResponse5,
                            obtainedResponse6,
                            obtainedResponse7,
                            obtainedResponse8,
                            obtainedResponse9,
                            obtainedResponse10
                        )
                    }
                }
            } catch (e: Throwable) {
                // Every failure ends here, including the BaseError thrown for 5xx or a null
                // result. Its message is overwritten, so callException receives the code set above
                // (99999 when none was) and "Unknown error" followed by the message. The incorrectToken and
                // httpStatusCode values set earlier are not reset and still reach the callback.
                // Throwable also catches cancellation of networkJob.
                baseError.errorMessage = "Unknown error ${e.message}"
                if (baseError.errorCode == null) baseError.errorCode = 99999
                baseError.exceptionDebug += e.message
                // The error reaches callException through mainJob; there is no dispose on either
                // path here.
                if (isAndroid()) {
                    mainJob = MainScope().launch {
                        isMainThread()

                        callException(baseError)
                    }
                } else {
                    mainJob = launch {
                        callException(baseError)
                    }
                }
            }
        }

        return this
    }
}
