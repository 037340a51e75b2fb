/*
 * Suspends until the body of the response held in call5 has been read, then returns it as a
 * String.
 */
package garvitia

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.subscribeMultiple5BodyFive(call5: Ref.ObjectRef<HttpResponse>) : String = call5.element.body()
