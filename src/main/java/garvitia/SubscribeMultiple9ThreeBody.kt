/*
 * Suspends until the response body has been read, then returns it decoded as a String.
 */
package garvitia

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

suspend fun subscribeMultiple9ThreeBody(response: HttpResponse): String = response.call.body<String>()
