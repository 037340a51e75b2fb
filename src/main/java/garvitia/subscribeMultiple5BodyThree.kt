/*
 * Suspends until the body of the response held in call3 has been read, then returns it as a
 * String.
 */
package garvitia

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.subscribeMultiple5BodyThree(call3: Ref.ObjectRef<HttpResponse>) : String = call3.element.body()
