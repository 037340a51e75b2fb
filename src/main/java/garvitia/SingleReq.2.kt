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
import ru.minezo.realtympp.applicationDispatcher
import ru.minezo.realtympp.isAndroid
import calleren.api.model.BaseError

/**
 * The network coroutine is kept in networkJob and the callback coroutine in mainJob.
 */
class SingleReq : Disposable {
    private var networkJob: Job? = null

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
        // One error object serves both requests, so fields set by an earlier check stay set when a
        // later throw reaches the outer catch.
        val baseError = BaseError()
        baseError.exceptionDebug =  "${this::class} "
        networkJob = CoroutineScope(applicationDispatcher).launch {
            try {
                val client = getClient()
                val client2 = getClient()
                getClients().add(client)
                getClients().add(client2)


                // The second request starts only after the first response arrives. Only the two
                // body reads run concurrently.
                val response = HttpStatement(requestBld1,client).execute()
                val response2 = HttpStatement(requestBld2,client2).execute()

                val r1 = async { response.readText() }
                val r2 = async { response2.readText() }
                val r1Result = r1.await()
                val r2Result = r2.await()

                // Both 403 checks run before either 5xx check, so a 403 on the second response
                // wins over a 500 on the first.
                if(response.status.value ==403){

                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    // This throw reaches the outer catch, which resets errorCode to 99999.
                    // incorrectToken stays true.
                    throw Exception("incorrect token: ${response.request.url}")
                }
                if(response2.status.value ==403){

                    baseError.errorCode = 2
                    baseError.incorrectToken = true
                    throw Exception("incorrect token: ${response2.request.url}")
                }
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
                    // parseToJsonElement uses the default Json. Only the decode step ignores
                    // unknown keys.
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

                // On Android the callback runs in MainScope. Otherwise it runs as a child of this
                // coroutine on applicationDispatcher.
                mainJob = if(isAndroid()){
                    MainScope().launch {
                        // resObj and resObj2 are vars captured by the lambda, so they cannot be
                        // smart-cast and need explicit casts.
                        success(resObj as A, resObj2 as B)
                    }
                }else{
                    launch {
                        success(resObj as A, resObj2 as B)
                    }
                }
            }catch (e: Throwable){
                // Every failure ends here, including a BaseError thrown above. So callException
                // always gets errorCode 99999, and exceptionDebug holds the class name followed by
                // the message.
                baseError.errorMessage = "Unknown error ${e.message}"
                baseError.errorCode = 99999
                baseError.exceptionDebug = baseError.exceptionDebug + e.message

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
        // Returns before either request finishes. Results arrive only through the callbacks.
        return this
    }
}
