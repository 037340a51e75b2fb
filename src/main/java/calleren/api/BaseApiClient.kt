/*
 * Builds ktor requests for the backend and keeps the user's city, profile, token and reference
 * directories in a local SQL database. Every request builder made here goes through addCity and
 * then gets a source parameter, so each call reads the stored city and the session user at build
 * time. Directory refresh and settings fetch hand those builders to SingleReq, then write the
 * decoded results to the database or to preferences. Each database helper opens its own
 * TrendDataBase from a new driver, so writes made in separate helpers are not grouped in one
 * transaction. TrendSession's cached user is reloaded from the database after each profile, token
 * or manager write.
 */
package calleren.api

import com.soywiz.klock.DateTimeTz
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import garvitia.Disposable
import garvitia.EmptyDisposable
import garvitia.SingleReq
import ru.minezo.realtympp.DatabaseDriverFactory
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.TrendApi
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.obrilin.database.TrendDataBase
import ru.obrilin.database.User
import calleren.api.apartments.directories.model.BanksApiDTO.BanksDTO
import calleren.api.apartments.directories.model.BuildLevelApiDTO.BuildLevelDTO
import calleren.api.apartments.directories.model.BuildersApiDTO.BuildersDTO
import calleren.api.apartments.directories.model.ContractsApiDTO.ContractsDTO
import calleren.api.apartments.directories.model.FinishingsApiDTO.FinishingsDTO
import calleren.api.apartments.directories.model.LocationsApiDTO.LocationsDTO
import calleren.api.apartments.directories.model.RegionsApiDTO.RegionsDTO
import calleren.api.apartments.directories.model.RoomsApiDTO.RoomsDTO
import calleren.api.apartments.directories.model.SubwaysApiDTO.SubwaysDTO
import calleren.api.model.BaseError
import calleren.api.model.VersionApiDTO.VersionDTO
import calleren.api.model.VersionApiDTO.VersionDataDTO

abstract class BaseApiClient {

    /**
     * Each client instance gets its own error object, whose exceptionDebug starts with the runtime
     * class name followed by a space.
     */
    var baseError = BaseError(false,0, null, null, exceptionDebug = this::class.toString() + " ")

    /**
     * Appends query parameters for the stored city and the session credentials, and returns the
     * same builder so calls can be chained.
     */
    fun HttpRequestBuilder.addCity(): HttpRequestBuilder {

        // The city is read from the database on every call, so a city set or cleared just before
        // takes effect for the next request.
        val city = getCity()
        if (city != null) {
            this.url.parameters.append("city", city)
        }

        // No session user means no credential parameters; with a user, client_token wins, and
        // session is sent only when token is null.
        TrendSession.getInstance().user?.let {

            it.token?.let {
                this.url.parameters.append("client_token", it)
            } ?: run {

                // Here it is the session user again, because the inner let's it is out of scope
                // inside run, so temptoken comes from the user.
                it.temptoken?.let {
                    this.url.parameters.append("session", it)
                }
            }

        }

        return this
    }

    /**
     * Builds a GET for the given absolute URL; parameters end up in the order city, client_token
     * or session, then source, with source "1" on Android and "2" otherwise.
     */
    fun networkGet(url: String) : HttpRequestBuilder {

        val requestBuilder = HttpRequestBuilder().apply {

            method = HttpMethod.Get
            url(Url(url))
        }

        requestBuilder.addCity()

        requestBuilder.url.parameters.append("source", if (isAndroid()) {
            "1"
        } else {
            "2"
        })

        TrendSession.getInstance().user?.token

        return requestBuilder
    }

    /**
     * Same construction as networkGet but with POST; no body is set here, so callers add one on
     * the returned builder.
     */
    fun networkPost(url: String): HttpRequestBuilder {

        val requestBuilder = HttpRequestBuilder().apply {

            method = HttpMethod.Post
            url(Url(url))
        }

        requestBuilder.addCity()

        requestBuilder.url.parameters.append("source", if (isAndroid()) {
            "1"
        } else {
            "2"
        })

        return requestBuilder
    }

    /**
     * Same construction as networkGet but with DELETE.
     */
    fun networkDelete(url: String): HttpRequestBuilder {

        val requestBuilder = HttpRequestBuilder().apply {

            method = HttpMethod.Delete
            url(Url(url))
        }

        requestBuilder.addCity()

        requestBuilder.url.parameters.append("source", if (isAndroid()) {
            "1"
        } else {
            "2"
        })

        return requestBuilder
    }

    /**
     * Same construction as networkGet but with PUT.
     */
    fun networkPut(url: String): HttpRequestBuilder {

        val requestBuilder = HttpRequestBuilder().apply {

            method = HttpMethod.Put
            url(Url(url))
        }

        requestBuilder.addCity()

        requestBuilder.url.parameters.append("source", if (isAndroid()) {
            "1"
        } else {
            "2"
        })

        return requestBuilder
    }

    /**
     * The JvmName keeps this member from clashing on the JVM with the extension below, which
     * compiles to the same (HttpRequestBuilder, HashMap) signature.
     */
    @JvmName("appendQueryMapTo")
    fun appendQueryMapToRequest(builder: HttpRequestBuilder, map: HashMap<String, String>?): HttpRequestBuilder =
        builder.appendQueryMapToRequest(map)

    /**
     * A null map leaves the builder unchanged; otherwise entries are appended in HashMap iteration
     * order, so their order in the query string is not fixed.
     */
    fun HttpRequestBuilder.appendQueryMapToRequest(map: HashMap<String, String>?): HttpRequestBuilder {
        if (map == null)
            return this

        for ((key, value) in map) {

            // Index suffixes like "[0]" are dropped, so the key is sent as a repeated parameter
            this.url.parameters.append(key.replace("\\[[0-9]+\\]".toRegex(), ""), value)
        }

        return this
    }

    /**
     * Clears and then sets in two separate transactions on two separate database instances, so the
     * pair is not atomic.
     */
    fun setCity(city: String) {

        clearCity()

        TrendDataBase(DatabaseDriverFactory().createDriver()).apply {
            transaction {
                userDBQueries.setCity(city)
            }
        }
    }

    fun clearCity() {

        TrendDataBase(DatabaseDriverFactory().createDriver()).apply {
            transaction {
                userDBQueries.clearCity()
            }
        }
    }

    /**
     * executeAsOneOrNull yields null when no row exists and null is kept when the row's city is
     * null; the value leaves the transaction lambda through the captured var.
     */
    fun getCity(): String? {

        var city: String? = null

        TrendDataBase(DatabaseDriverFactory().createDriver()).apply {
            transaction {
                city = userDBQueries.getCity().executeAsOneOrNull()?.city
            }
        }

        return city
    }

    /**
     * JvmName is needed because the property's default getter, getCity, would clash with the
     * function of that name.
     */
    val city: String? @JvmName("cityValue") get() = getCity()

    /**
     * JvmName avoids a clash between the default getter getUserInfo and the function below; each
     * read hits the database.
     */
    val userInfo: User? @JvmName("userInfoValue") get() = getUserInfo()

    fun getUserInfo(): User? {

        return TrendDataBase(DatabaseDriverFactory().createDriver()).userDBQueries.getUserInfo().executeAsOneOrNull()
    }

    /**
     * Updates the single user row if one exists; otherwise creates one with a null first column
     * and a generated UUID, so the id argument is only used on update.
     */
    fun updateUserInfo(id: String?, name: String?, surname: String?, lastname: String?, telegram: String?, email: String?, phone: String?, photo: String?) {

        TrendDataBase(DatabaseDriverFactory().createDriver()).apply {

            userDBQueries.getUserInfo().executeAsOneOrNull()?.let {

                this.userDBQueries.updateUserInfo(id, name, surname, lastname, telegram, email, phone, photo)

            } ?: run {

                this.userDBQueries.createUser(null, name, surname, lastname, telegram, email, phone, photo, generateUUID(), null, null, null, null, false)
            }

            // executeAsOne throws if no row is found, which cannot happen after the update or
            // create above unless a write failed silently.
            TrendSession.getInstance().user = userDBQueries.getUserInfo().executeAsOne()
        }
    }

    /**
     * Stores the token and then reloads the session user, so client_token goes into the next
     * request built by addCity.
     */
    fun setUserServerToken(serverToken: String?) {
        TrendDataBase(DatabaseDriverFactory().createDriver()).apply {

            userDBQueries.updateToken(serverToken)

            TrendSession.getInstance().user = userDBQueries.getUserInfo().executeAsOne()
        }
    }

    /**
     * The write and the reload use two different database instances; the session user reflects the
     * manager fields only after the write has finished.
     */
    fun setUserManager(managerAppointed: Boolean, managerId: String?, managerName: String?, managerMail: String?, managerPhone: String?, managerPhoto: String?) {

        TrendDataBase(DatabaseDriverFactory().createDriver()).apply {

            userDBQueries.setUserManager(managerAppointed, managerId, managerName, managerMail, managerPhone, managerPhoto)
        }

        TrendSession.getInstance().user = TrendDataBase(DatabaseDriverFactory().createDriver())
            .userDBQueries.getUserInfo().executeAsOne()
    }

    /**
     * Returns an error with code 3 only when no city is stored, and null when a request may go
     * ahead.
     */
    fun hasRequestError(): BaseError? {

        var hasError = false
        val baseError = BaseError()

        if (getCity() == null) {
            hasError = true
            baseError.errorCode = 3
        }

        return if (hasError) baseError else null
    }

    /**
     * Checks the city first: without one, exception is called at once with code 3 and "City not
     * filled", and an EmptyDisposable is returned so callers always get something to dispose.
     */
    fun upgradeData(success: () -> Unit, exception: (BaseError) -> Unit): Disposable {

        if (getCity() == null) {
            val errorObj = BaseError()
            errorObj.errorCode = 3
            errorObj.errorMessage = "City not filled"
            exception(errorObj)

            return EmptyDisposable()
        }

        // Nine GETs are built up front through networkGet, so each carries the same city,
        // credential and source parameters.
        val requestFinishings =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "directories/finishings/")
        val requestRooms =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "directories/rooms/")
        val requestSubways =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "directories/subways/exist/")
        val requestRegions =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "directories/regions/exist/")
        val requestLocations =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "directories/locations/")
        val requestBuildLevels =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "directories/levels/")
        val requestBanks =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "directories/banks/")
        val requestContracts =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "directories/contracts/")
        val requestBuilders =
            networkGet(TrendSession.getInstance().links.APARTMENTS_URL + "builders/")

        println("------KMM------UPGRADE_DATA_START !!!!")
        // Serializers, requests and callback arguments are matched by position: the first
        // serializer decodes the first request and its result is the first callback argument, and
        // so on for all nine.
        return SingleReq<
                FinishingsDTO,
                RoomsDTO,
                SubwaysDTO,
                RegionsDTO,
                LocationsDTO,
                BuildLevelDTO,
                BanksDTO,
                ContractsDTO,
                BuildersDTO,
                >()
            .subscribeMultiple9<
                FinishingsDTO,
                RoomsDTO,
                SubwaysDTO,
                RegionsDTO,
                LocationsDTO,
                BuildLevelDTO,
                BanksDTO,
                ContractsDTO,
                BuildersDTO>(
                    FinishingsDTO.serializer(),
                    RoomsDTO.serializer(),
                    SubwaysDTO.serializer(),
                    RegionsDTO.serializer(),
                    LocationsDTO.serializer(),
                    BuildLevelDTO.serializer(),
                    BanksDTO.serializer(),
                    ContractsDTO.serializer(),
                    BuildersDTO.serializer(),
                    requestFinishings,
                    requestRooms,
                    requestSubways,
                    requestRegions,
                    requestLocations,
                    requestBuildLevels,
                    requestBanks,
                    requestContracts,
                    requestBuilders, {
                        finishings,
                        rooms,
                        subways,
                        regions,
                        locations,
                        buildLevels,
                        banks,
                        contracts,
                        builders ->

                        TrendDataBase(DatabaseDriverFactory().createDriver()).apply {
                            // All nine directory tables are emptied and refilled inside one
                            // transaction, so readers never see a mix of old and new rows unless
                            // the transaction fails part way.
                            transaction {

                                directoriesDBQueries.clearFinishings()
                                directoriesDBQueries.clearRoomsType()
                                directoriesDBQueries.clearSubways()
                                directoriesDBQueries.clearRegions()
                                directoriesDBQueries.clearLocations()
                                directoriesDBQueries.clearBuildLevels()
                                directoriesDBQueries.clearBanks()
                                directoriesDBQueries.clearContractTypes()
                                directoriesDBQueries.clearAllBuilders()

                                // A null data list is treated as empty, which leaves the cleared
                                // table empty rather than keeping the old rows.
                                for (item in finishings.data ?: listOf()) {
                                    directoriesDBQueries.insertFinishing(item.id, item.name, item.nameShort, item.crmId)
                                }

                                for (item in rooms.data ?: listOf()) {
                                    directoriesDBQueries.insertRoomsType(
                                        item.id, item.nameAll, item.nameShort, item.nameOne, item.name, item.crmId)
                                }

                                for (item in subways.data ?: listOf()) {
                                    directoriesDBQueries.insertSubway(item.id, item.name, item.lineNumber, item.color, item.guid)
                                }

                                for (item in regions.data ?: listOf()) {
                                    directoriesDBQueries.insertRegion(item.id, item.name, item.guid, item.isCiteRegion)
                                }

                                for (item in locations.data ?: listOf()) {
                                    directoriesDBQueries.insertLocation(item.id, item.name, item.guid)
                                }

                                for (item in buildLevels.data ?: listOf()) {
                                    directoriesDBQueries.insertBuildLevel(item.id, item.name, item.crmId)
                                }

                                for (item in banks.data ?: listOf()) {
                                    directoriesDBQueries.insertBank(item.id, item.name, item.crmId, item.guid)
                                }

                                for (item in contracts.data ?: listOf()) {
                                    directoriesDBQueries.insertContractType(item.id, item.name, item.crmId)
                                }

                                // builders.data is iterated without a null fallback, unlike the
                                // other eight lists.
                                for (item in builders.data) {
                                    directoriesDBQueries.insertBuilder(item.id, item.crmId, item.name )
                                }

                                // success runs inside the transaction lambda, so it fires before
                                // the commit, and an exception thrown from it rolls back all
                                // directory writes.
                                success()
                            }
                        }
                    }, { it: BaseError ->
                        exception(it)
                    })
    }

    /**
     * The result is the platform name, then the millisecond timestamp with a random letter from a
     * to p before every third digit, then "trend".
     */
    private fun generateUUID(): String {
        val unixTime = DateTimeTz.nowLocal().local.unixMillisLong.toString()
        val secondarySeed = "abcdefghijklmnop"

        var firCompound = ""

        // A random letter is inserted before every third digit of the timestamp
        unixTime.forEachIndexed { index, char ->

            if (index % 3 == 0) {
                // Example: digits 123456 become x123y456, since letters are added at indexes 0 and
                // 3; the full value is then androidx123y456trend on Android.
                firCompound += secondarySeed.random()
            }

            firCompound += char
        }

        val secondCompound = "trend"
        val firstCompound = if (isAndroid()) "android" else "ios"

        return "$firstCompound$firCompound$secondCompound"
    }

    /**
     * Ссылка на страницу блока
     * @param blockGuid id гуида блока
     */
    fun generateLinkToBlock(blockGuid: String) : String {

        // The link is built from three switches: https in production or http otherwise, a msk.
        // prefix when the stored city equals TrendApi.cityMoscow, and the production host or the
        // environment host.
        val pathComponent: StringBuilder = StringBuilder("")

        if (TrendSession.getInstance().isProduct) {
            pathComponent.append("https://")
        } else  {
            pathComponent.append("http://")
        }

        if (getCity() == TrendApi.cityMoscow) {
            pathComponent.append("msk.")
        }

        if (TrendSession.getInstance().isProduct) {
            pathComponent.append("obrilin.ru/")
        } else {
            // Outside production the host includes the environment's serverName, for example
            // obrilin.trend-<serverName>.tech/.
            pathComponent.append("obrilin.trend-${TrendSession.getInstance().environment.serverName}.tech/")
        }

        pathComponent.append("object/${blockGuid}")

        return pathComponent.toString()
    }

    /**
     * Ссылка на страницу площади
     * @param blockId id гуида блока
     * @param roomTypeId Id типа комнатности
     * @param apartmentId id площади
     * @param apartmentView значение параметра view (можно указать как null)
     */
    fun generateLinkToFlat(blockId: String, roomTypeId: String, apartmentId: String, apartmentView: String?) : String {

        // Uses the same scheme, city prefix and host rules as generateLinkToBlock, then adds the
        // room type segment, the apartment id and an optional view.
        val pathComponent: StringBuilder = StringBuilder("")

        if (TrendSession.getInstance().isProduct) {
            pathComponent.append("https://")
        } else  {
            pathComponent.append("http://")
        }

        if (getCity() == TrendApi.cityMoscow) {
            pathComponent.append("msk.")
        }

        if (TrendSession.getInstance().isProduct) {
            pathComponent.append("obrilin.ru/")
        } else {
            pathComponent.append("obrilin.trend-${TrendSession.getInstance().environment.serverName}.tech/")
        }

        pathComponent.append("object/${blockId}/")

        // roomTypeId is matched as an exact string; the when has no else branch, so any other id
        // adds no segment.
        when (roomTypeId) {
            "0" -> {
                pathComponent.append("studii")
            }
            "1" -> {
                pathComponent.append("odnokomnatnye")
            }
            "2" -> {
                pathComponent.append("dvuhkomnatnye")
            }
            "3" -> {
                pathComponent.append("trehkomnatnye")
            }
            "4" -> {
                pathComponent.append("chetyrehkomnatnye")
            }
            "5" -> {
                pathComponent.append("pyatikomnatnye")
            }
            "6" -> {
                pathComponent.append("shestikomnatnye")
            }
            "7" -> {
                pathComponent.append("semikomnatnye")
            }
            "22" -> {
                pathComponent.append("evrodvushka")
            }
            "23" -> {
                pathComponent.append("evrotreshka")
            }
            "24" -> {
                pathComponent.append("evrochetyreshka")
            }
            "25" -> {
                pathComponent.append("evro-pyatikomnatnye")
            }
            "30" -> {
                pathComponent.append("cottedj")
            }
            "40" -> {
                pathComponent.append("taunhaus")
            }
            "60" -> {
                pathComponent.append("svobodnplan")
            }
            "100" -> {
                pathComponent.append("komnati")
            }
        }

        pathComponent.append("/")
        pathComponent.append(apartmentId)

        // The view query is added only when apartmentView is non-null.
        apartmentView?.let {

            // The view value is appended as given, with no URL encoding.
            pathComponent.append("?view=$it")
        }

        return pathComponent.toString()
    }

    /**
     * Fetches the platform's settings list from SETTINGS_URL plus "android" or "ios", stores three
     * known phone props in preferences, and passes the whole list on to success.
     */
    fun getSettingFromServer(
        success: (List<VersionDataDTO>) -> Unit,
        exception: (BaseError) -> Unit
    ): Disposable? {

        val request = networkGet("${TrendSession.getInstance().links.SETTINGS_URL}${if (isAndroid()) "android" else "ios"}")

        return SingleReq<VersionDTO>().setRequestBuilder(request)
            .subscribe(VersionDTO.serializer(), { data: VersionDTO ->

                data.data?.let {

                    // A new TrendApi is created only to reach its preference store; every matching
                    // prop overwrites the stored value under the same key.
                    val api = TrendApi()

                    it.forEach {
                        // Props other than the three listed are not stored, but they are still
                        // included in the list given to success.
                        when(it.prop) {

                            "tr_msk_phone_new_building" -> {
                                api.prefference.setString("tr_msk_phone_new_building", it.value)
                            }
                            "tr_spb_phone_new_building" -> {
                                api.prefference.setString("tr_spb_phone_new_building", it.value)
                            }
                            "tr_spb_phone_secondary_housing" -> {
                                api.prefference.setString("tr_spb_phone_secondary_housing", it.value)
                            }
                        }
                    }
                    // success receives the list only after the preference writes, so it can read
                    // the new values straight away.
                    success.invoke(it)
                } ?: run {
                    // A response that decodes but has null data is reported as code 99999 with
                    // HTTP status 200 and incorrectToken false, so callers can tell it apart from
                    // transport errors, which are passed through unchanged.
                    val error = BaseError()
                    error.errorMessage = "Unknown error"
                    error.errorCode = 99999
                    error.incorrectToken = false
                    error.httpStatusCode = 200
                    exception.invoke(error)
                }
            }) { error ->
                exception.invoke(error)
            }
    }

}
