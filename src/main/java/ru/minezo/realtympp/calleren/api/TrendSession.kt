/*
 * Keeps one process-wide session: the selected server environment, the ApiLinks built from it, a
 * debug-request flag, the current user and a visit id. The environment is stored in preferences
 * under "environment". Its setter writes that preference, rebuilds links and recomputes
 * debugNetworkRequest, so the three stay consistent only when changes go through it. The user and
 * the visit id are read through TrendApi preferences on every access rather than cached here. The
 * nested types supply older fixed link sets, a lookup of dev server names and the keys of the
 * per-city collection id maps.
 */
package ru.minezo.realtympp.calleren.api

import com.soywiz.klock.DateTimeTz
import java.util.HashMap
import ru.minezo.realtympp.isAndroid
import ru.minezo.realtympp.calleren.api.ApiEnvironments.Environments
import ru.obrilin.database.User

/**
 * Property initializers run top to bottom, so environment must stay declared above links and
 * debugNetworkRequest, because both read it during construction.
 */
class TrendSession private constructor() {

    /**
     * The getter ignores the backing field. Each read creates a TrendApi and returns its stored
     * user info. If that is null, it stores an update of eight nulls and reads again, so the
     * result can still be null.
     */
    var user: User? = null
        get() {
            val api = TrendApi()
            return api.getUserInfo() ?: run {
                api.updateUserInfo(null, null, null, null, null, null, null, null)
                api.getUserInfo()
            }
        }

    /**
     * The only constructor call, reached through the lazy companion property below.
     */
    private object Holder { val INSTANCE = TrendSession() }

    /**
     * This initial assignment does not run the setter, so nothing is persisted; links builds its
     * initial value from the stored environment.
     */
    var environment: Environments = Environments.getValueOf(TrendApi().getPrefference().getString("environment","prod") ?: "prod")
    set(value) {
        println("LINKS SETTED")
        // Persisting serverName lets the next construction restore the same environment through
        // getValueOf.
        TrendApi().getPrefference().setString("environment",value.serverName)
        // Builds from the parameter, not the field, because the field still holds the old
        // environment until the last step.
        links = getEnvironment(value)
        // Any environment other than PROD, for example a dev server, turns debugging on.
        debugNetworkRequest = value != Environments.PROD
        // Assigned last, so code reading environment while the setter runs still sees the previous
        // value.
        field = value
    }

    /**
     * Independent of environment. Nothing here changes it when the environment switches.
     */
    var isProduct = true

    /**
     * Renamed for the JVM because the property getter already takes the name isProduct.
     */
    @JvmName("isProductValue")
    fun isProduct(): Boolean = isProduct

    /**
     * Renamed because the property setter already has the JVM name setEnvironment. It delegates to
     * that setter, so the preference and links are still updated.
     */
    @JvmName("assignEnvironment")
    fun setEnvironment(value: Environments) { environment = value }

    /**
     * Renamed to avoid clashing with the generated getUser of the property, and it runs the same
     * fetching getter.
     */
    @JvmName("userOf")
    fun getUser(): User? = user

    /**
     * Every read calls getCurrentFBvisitId, so merely reading this property also refreshes the
     * stored visit time.
     */
    val currentFBvisitId: String @JvmName("currentFBvisitIdValue") get() = getCurrentFBvisitId()

    /**
     * This starts as the links of the stored environment. Only the environment setter
     * replaces it.
     */
    var links: ApiLinks = getEnvironment(environment)

    /**
     * This is computed at construction and recomputed whenever environment changes.
     */
    var debugNetworkRequest: Boolean = environment != Environments.PROD

    /**
     * PROD gets its fixed link set. Every other environment builds links over https from its
     * serverName.
     */
    private fun getEnvironment(value: Environments): ApiLinks {
        return when (value) {
            Environments.PROD -> ApiEnvironments.Prod()
            else -> ApiEnvironments().getConstructor("https",value.serverName)
        }
    }

    companion object {
        /**
         * Holder is an object, so TrendSession is constructed on first access, and this lazy
         * property keeps that one instance.
         */
        val instance: TrendSession by lazy { Holder.INSTANCE }

        @JvmName("instanceOf")
        fun getInstance(): TrendSession = instance
    }

    /**
     * Возвращает id визита; если с прошлого обращения прошло больше 30 минут - создаёт новый
     */
    fun getCurrentFBvisitId(): String {
        val api = TrendApi()
        // The default 0.0 means a first call always sees a gap larger than the limit and creates
        // an id.
        val oldId = api.getPrefference().getDouble("FB_SESSION_TIME",0.0) ?: 0.0
        // The limit is 1000*60*30 = 1,800,000 ms, measured from the last call to this method
        // rather than from the id's creation.
        if(DateTimeTz.nowLocal().local.unixMillisDouble - oldId > 1000*60*30) {
            val number = DateTimeTz.nowLocal().local.unixMillisLong.toString()
            var code = ""
            // A random letter is inserted before each digit whose index is a multiple of 3. A
            // 13-digit value gets letters at indices 0, 3, 6, 9 and 12, giving 18 characters.
            number.forEachIndexed { index, c ->
                if (index%3 == 0)
                    code += "aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPZ".random()
                code += c
            }
            // The platform prefix comes from isAndroid. Anything that is not Android is labelled
            // iOS.
            val codeFinal = (if (isAndroid() ) "AND_" else "iOS_")+code
            api.getPrefference().setString("FB_SESSION_NAME",codeFinal)
        }
        // Stored on every call, even when the id is reused, so an id survives as long as calls
        // stay under 30 minutes apart.
        api.getPrefference().setDouble("FB_SESSION_TIME",DateTimeTz.nowLocal().local.unixMillisDouble)
        // The id is read back from preferences, so a reused id and a new one come from the same
        // place.
        return api.getPrefference().getString("FB_SESSION_NAME","empty") ?: "empty"
    }

    /**
     * Линки продакшена
     */
    @Deprecated("Устарело")
    private class ProdLinks(
        override var APARTMENTS_URL: String = "https://api.realty.example/v4_4/",
        override var IMAGES_URL: String = "https://selcdn.agency.example/images/",
        override var POI_URL: String = "https://poi-service.agency.example/",
        override var FILES_URL: String = "https://files.agency.example/",
        override var INSTALLMENT_URL: String = "https://installment.agency.example/",
        override var MORTGAGE_URL: String = "https://mortgage.agency.example/v1_1/",
        override var MORTGAGE_COMPARASION: String = "https://mortgage-comp.agency.example/",
        override var AUTH_URL: String = "https://auth.realty.example/",
        override var SETTINGS_URL: String = "https://version.agency.example/settings/",
        override var QUESTIONNAIRE: String = "https://questionnaire.agency.example/questionnaire/",
        override var CHAT_URL: String = "https://chat.agency.example/",
        override var IMAGES_PATH: String = "https://static.agency.example/images/",
        override var WEBSOCKET_ADDRESS: String = "chat-socket.agency.example",
        override var ONLINE_SOCKET_ADDRESS: String = "online.agency.example",
        override var COLLECTION_IDS: HashMap<String, HashMap<CollectionsType, String>> = hashMapOf(
            TrendApi.getCitySpb() to hashMapOf(
                CollectionsType.DISCOUNT to "5db7e8f3a76537cc4e31c29f",
                CollectionsType.MORTGAGE to "5db7e3bfa76537a8d531c281",
                CollectionsType.APARTMENTS to "5db7e932add18d82c0d00d79",
                CollectionsType.STOCK to "5db7f15badd18ddaf4d00dcc",
                CollectionsType.PHOTO to "5db7e9dbadd18d3b13d00d84",
                CollectionsType.ADBANNERS to "5db7ea4cadd18d500fd00d8b",
                CollectionsType.AIRPANO to "5db7f16aa76537716531c2e6"
            ),
            TrendApi.getCityMoscow() to hashMapOf(
                CollectionsType.DISCOUNT to "5dbac7caadd18d2f65d00e04",
                CollectionsType.MORTGAGE to "5dbac71e1d8e847ca0624105",
                CollectionsType.APARTMENTS to "5dbac80badd18d91e2d00e07",
                CollectionsType.STOCK to "5dbac738add18d0d5bd00e00",
                CollectionsType.PHOTO to "5dbac80f1d8e842cbc624108",
                CollectionsType.ADBANNERS to "5dbac812add18d278dd00e09",
                CollectionsType.AIRPANO to "5dbac73cadd18d2c10d00e02"
            )
        ),
        override var INFRASTRUCTURE_URL: String = "https://poi-service.agency.example/",
        override var MAIN_DOMAIN: String = "https://agency.example/",
        override var NPS_SERVICE: String = "",
        override var DEALING_URL: String = "",
        override var MEETINGS: String = ""
    ): ApiLinks

    /**
     * Maps short server names to dev server choices.
     */
    enum class DevServers(val server: String) {
        DEV("dev"),
        TEST("test");

        companion object {
            /**
             * Returns the first entry whose server string matches exactly. An unknown name falls
             * back to DEV.
             */
            fun serverOf(server: String): DevServers {
                return values().firstOrNull{
                    it.server == server
                } ?: DEV
            }
        }
    }
    /**
     * Линки тестового сервера
     */
    @Deprecated("Устарело.")
    class DevLinks(
        var devServer: String = "dev",
        override var APARTMENTS_URL: String = "http://api.sandbox.example/$devServer/",
        override var IMAGES_URL: String = "http://static.sandbox.example/images/",
        override var POI_URL: String = "http://poi-service.sandbox.example/",
        override var FILES_URL: String = "http://api.cp.sandbox.example/files/",
        override var INSTALLMENT_URL: String = "http://installment.sandbox.example/",
        override var MORTGAGE_URL: String = "http://mortgage.sandbox.example/",
        override var MORTGAGE_COMPARASION: String = "http://mortgage-comp.sandbox.example/",
        override var AUTH_URL: String = "http://client-auth.sandbox.example/",
        override var SETTINGS_URL: String = "https://version.agency.example/settings/",
        override var QUESTIONNAIRE: String = "http://questionnaire.sandbox.example/questionnaire/",
        override var CHAT_URL: String = "http://chat.sandbox.example/",
        override var IMAGES_PATH: String = "http://static.sandbox.example/images/",
        override var WEBSOCKET_ADDRESS: String = "chat-socket.sandbox.example",
        override var ONLINE_SOCKET_ADDRESS: String = "online.sandbox.example",
        override var COLLECTION_IDS: HashMap<String, HashMap<CollectionsType, String>> = hashMapOf(
            TrendApi.getCitySpb() to hashMapOf(
                CollectionsType.DISCOUNT to "5dadc321fd07ca000613b4db",
                CollectionsType.MORTGAGE to "5db7164d30e5fd0006ef9ae4",
                CollectionsType.APARTMENTS to "5dadc7b3fd07ca000613b500",
                CollectionsType.STOCK to "5da7376a1d346e0006b5dcde",
                CollectionsType.PHOTO to "5dadc7b6fd07ca000613b502",
                CollectionsType.ADBANNERS to "5dadc7bafd07ca000613b504",
                CollectionsType.AIRPANO to "5da737861d346e0006b5dce3"
            ),
            TrendApi.getCityMoscow() to hashMapOf(
                CollectionsType.DISCOUNT to "5daecdafa9708c0006296fda",
                CollectionsType.MORTGAGE to "5daec6cfa9708c0006296fa8",
                CollectionsType.APARTMENTS to "5daecdc7a9708c0006296fdc",
                CollectionsType.STOCK to "5daec6cca9708c0006296fa6",
                CollectionsType.PHOTO to "5daecdcba9708c0006296fde",
                CollectionsType.ADBANNERS to "5daecdcea9708c0006296fe0",
                CollectionsType.AIRPANO to "5daec6c1a9708c0006296fa4"
            )
        ),
        override var NPS_SERVICE: String = "",
        override var DEALING_URL: String = "",
        override var INFRASTRUCTURE_URL: String = "https://poi-service.agency.example/",
        override var MAIN_DOMAIN: String = "http://terminal.sandbox.example/",
        override var MEETINGS: String = ""
    ):ApiLinks

    /**
     * Типы коллекций
     */
    enum class CollectionsType{
        /**
         * These values key the inner maps of COLLECTION_IDS. Each city maps every one of the seven
         * types to a collection id.
         */
        DISCOUNT,
        MORTGAGE,
        APARTMENTS,
        STOCK,
        PHOTO,
        ADBANNERS,
        AIRPANO
    }
}
