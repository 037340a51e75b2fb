package garvitia

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import ru.minezo.realtympp.applicationDispatcher
import ru.minezo.realtympp.isAndroid

import calleren.api.model.BaseError

/**
 * SingleReq runs a batch of HTTP requests in one background coroutine. It decodes every response
 * and delivers either all results together or a single BaseError.
 */
@OptIn(ExperimentalSerializationApi::class)
class SingleReq : Disposable {

    /**
     * This is overwritten on every subscribe call, so only the most recent call's job is held
     * here.
     */
    private var networkJob: Job? = null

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
        // A fresh BaseError is created per call, and every step below mutates this one instance.
        // Whatever fields were set before a failure are what callException receives.
        val baseError = BaseError()

        // The trailing space separates the class name from the exception message appended in the
        // outer catch.
        val exceptionDebug = this::class.toString() + " "
        baseError.exceptionDebug = exceptionDebug
        val scope = GlobalScope
        // launch returns immediately, so the method returns before any request is sent. Results
        // arrive only through success or callException, never both for one call.
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {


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
                // Each call adds ten entries to clients, one per request, whether or not they are
                // the same client.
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
                // Each execute() suspends until its response arrives, so the next request starts
                // only after the previous one returns. The total time is the sum of all ten.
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
                // Bodies are read concurrently as children of this coroutine. A failure in any
                // read cancels the rest and jumps to the outer catch.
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
                // Awaiting in order does not change the result. All bodies must finish before any
                // status is checked.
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
                    // All ten 403 checks come before any 5xx check. A 403 on any response wins
                    // over a 5xx on an earlier one. Statuses that match neither branch, such as
                    // 404, fall through to parsing.
                    resp1.status.value == 403 -> {
                        baseError.errorCode = 2
                        baseError.incorrectToken = true
                        // This is a plain Exception, not baseError. Only incorrectToken and the
                        // code set above travel to the outer catch, where the code becomes 99999.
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

                    // Code 4 and this URL message do not survive. The outer catch replaces both
                    // before callException sees them.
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

                // Responses are decoded in order, and the first failure stops the rest.
                // httpStatusCode is set only when a body cannot be decoded.
                try {
                    // Only the decode step uses ignoreUnknownKeys. The text itself is parsed with
                    // the default Json, so an empty or malformed body throws here. That sends the
                    // call to the failure path with this response's status code recorded.
                    Json { ignoreUnknownKeys = true }
                        .decodeFromJsonElement(deserializer1, Json.parseToJsonElement(text1))
                        .also { obtainedResponse1 = it }
                } catch (ex: Exception) {
                    // errorMessage keeps the raw body text only until the outer catch overwrites
                    // it.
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

                // A null result records the same message and status as a decode failure. The code
                // is set to 99999 before baseError is rethrown to the outer catch.
                try {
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


                // The callback job is kept in mainJob so it stays reachable after this coroutine
                // finishes.
                if (isAndroid()) {
                    // On Android, success runs in MainScope, so it is delivered on the main
                    // thread. An exception thrown from success is not routed to callException,
                    // because this launch returns before success runs.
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
                    // This launch is a child of networkJob and runs on applicationDispatcher. If
                    // networkJob is already cancelled, success is never called.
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
                // result. Its message and code are overwritten, so callException always receives
                // code 99999 and "Unknown error" followed by the message. The incorrectToken and
                // httpStatusCode values set earlier are not reset and still reach the callback.
                // Throwable also catches cancellation of networkJob.
                baseError.errorMessage = "Unknown error ${e.message}"
                baseError.errorCode = 99999
                // exceptionDebug already holds the class name and a trailing space, so the message
                // is appended after it. A null message is appended as the text null.
                baseError.exceptionDebug += e.message
                if (isAndroid()) {
                    // This MainScope job is not a child of networkJob. Cancelling networkJob
                    // therefore does not stop callException, and on Android a cancellation caught
                    // above is still reported here.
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

        // Returning this lets the caller keep the instance and dispose it later.
        return this
    }

}
