/*
 * Checks that three ways of calling SingleReq give the same BaseError codes for the same failures:
 * the typed subscribe, subscribeString, and multiRequests read through getBaseErrorFromResponses.
 * A local HTTP server chooses status and body from the request path, and a port with nothing
 * listening stands for no answer. A second test checks that a failed directory refresh keeps the
 * stored subways, and that backend body errors reach apartment calls with the codes callers see.
 */
package garvitia

import calleren.api.apartments.model.BaseResponseDTO
import calleren.api.model.BaseError
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.minezo.realty.AppDriver
import ru.minezo.realtympp.answer
import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.calleren.api.ApiEnvironments
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.closeDatabase
import ru.minezo.realtympp.garvitia.RequestResult
import ru.minezo.realtympp.garvitia.getBaseErrorFromResponses
import ru.obrilin.database.TrendDataBase

/**
 * The error codes callers check: 403 → 2 (incorrect token), 5xx → 4, the body's own code, no
 * answer → 99999.
 */
@RunWith(RobolectricTestRunner::class)
class SingleReqTest {
    // Answers /<status> with that status and, for /<status>/<code>, a body error of that code
    // (/<status>/html: a page, not JSON).
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val parts = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
            // A path with no second segment gets a plain success body, so /200 decodes as a normal
            // answer.
            val body = when (val code = parts.getOrNull(1)) {
                null -> """{"data":{}}"""
                "html" -> "<html><body>Service unavailable</body></html>"
                else -> """{"error":{"code":$code,"description":"refused"}}"""
            }
            val bytes = body.toByteArray()
            // The length is sent up front, so the client reads exactly these body bytes.
            exchange.sendResponseHeaders(parts[0].toInt(), bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // Starts when the test instance is built, on a port the system picks because 0 was asked.
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}/"
    /**
     * Takes a free port and closes the socket at once, so a request there finds nothing listening
     * and gets no answer, which must give 99999.
     */
    private val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }

    @Before
    fun setUp() = closeDatabase()

    @After
    fun tearDown() {
        server.stop(0)
        closeDatabase()
    }

    /**
     * Each helper sends one request to url through a different SingleReq path and returns the
     * BaseError that results.
     */
    private fun single(url: String): BaseError = answer<BaseResponseDTO.BaseDTO> { ok, fail ->
        SingleReq().setRequestBuilder(HttpRequestBuilder().apply { url(url) }).subscribe(BaseResponseDTO.BaseDTO.serializer(), ok, fail)
    }.failed()

    private fun text(url: String): BaseError = answer<String> { ok, fail ->
        SingleReq().setRequestBuilder(HttpRequestBuilder().apply { url(url) }).subscribeString(ok, fail)
    }.failed()

    /**
     * Pairs the asked URL with a request that succeeds, so any error found comes from the asked
     * URL; null means both answers were fine.
     */
    private fun multi(url: String): BaseError? = answer<Map<String, RequestResult>> { ok, _ ->
        SingleReq().multiRequests(mapOf("ok" to HttpRequestBuilder().apply { url(base + "200") }, "asked" to HttpRequestBuilder().apply { url(url) }), ok)
    }.ok().getBaseErrorFromResponses()

    @Test
    fun transportErrorsGiveTheCodesCallersCheck() {
        // The same assertions run for all three paths, so the paths must agree on every code.
        for (call in listOf(::single, ::text, ::multi)) {
            // A 403 also sets incorrectToken, and the HTTP status stays in httpStatusCode.
            val forbidden = call(base + "403")!!
            assertEquals(2, forbidden.errorCode)
            assertTrue(forbidden.incorrectToken)
            assertEquals(403, forbidden.httpStatusCode)
            // Both 500 and 503 give 4, whatever the body says.
            assertEquals(4, call(base + "500")!!.errorCode)
            assertEquals(4, call(base + "503")!!.errorCode)
            assertEquals(99999, call("http://127.0.0.1:$closedPort/")!!.errorCode)
        }
        // The body's own error code is kept; all answers fine: no error.
        assertEquals(7, multi(base + "404/7")!!.errorCode)
        assertEquals(null, multi(base + "200"))
        assertEquals(99999, single(base + "200/html").errorCode) // not JSON: undecodable

        // The directory refresh (nine requests at once) reports a server error as 4 and keeps what is stored.
        TrendApi().setCity(TrendApi.citySpb)
        // Stores a subway straight into the database before the refresh, so the test can check it
        // survives.
        TrendDataBase(DatabaseDriverFactory().createDriver()).directoriesDBQueries.insertSubway("sub-1", "Чкаловская", "5", null, null)
        // Every apartments request now lands under /503/; the 503 status gives 4 whatever the next
        // path segment is.
        TrendSession.instance.links = ApiEnvironments.Prod(APARTMENTS_URL = base + "503/")
        assertEquals(4, answer<Unit> { ok, fail -> TrendApi().upgradeData({ ok(Unit) }, fail) }.failed().errorCode)
        assertEquals(listOf("Чкаловская"), TrendApi().directories.getSubwaysDB().map { it.name })
    }

    @Test
    fun bodyErrorsOfTheBackendReachCallersWithTheirCodes() {
        // Starts its own backend and stops it in finally, so a failed assertion still shuts it
        // down.
        val driver = AppDriver()
        try {
            TrendApi().setCity(TrendApi.citySpb)
            val apartments = TrendApi().apartments
            // A guest past the favourites limit: the server's "sign in first" (4) becomes 100.
            driver.backend.state.guestFavoritesLimit = 0
            assertEquals(100, answer<String?> { ok, fail -> apartments.addFlatToFavorite("flt-spb-101", ok, fail) }.failed().errorCode)
            // Without a city nothing is asked: 3.
            TrendApi().clearCity()
            assertEquals(3, answer<String?> { ok, fail -> apartments.addFlatToFavorite("flt-spb-101", ok, fail) }.failed().errorCode)
        } finally {
            driver.stop()
        }
    }
}
