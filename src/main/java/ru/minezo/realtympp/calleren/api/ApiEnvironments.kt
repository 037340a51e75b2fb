/*
 * Builds the set of service addresses an ApiLinks consumer uses, either for a named test
 * environment or for production. getConstructor returns a fresh anonymous ApiLinks whose addresses
 * are mostly built by inserting protocol and env into a fixed host pattern. Prod carries fixed
 * production addresses as constructor defaults. Environments maps a server name string to an enum
 * value whose serverName can be passed as env, falling back to PROD when nothing matches.
 */
package ru.minezo.realtympp.calleren.api

class ApiEnvironments {
    /**
     * env has no default while protocol does, so a caller that skips protocol must pass env by
     * name, as in getConstructor(env = "dev"). Each call returns a new object, and since every
     * member is a var, changing one result leaves other results unaffected.
     */
    fun getConstructor(protocol: String = "https", env: String) : ApiLinks {
        return object : ApiLinks {
            override var APARTMENTS_URL = "$protocol://api.homesite.estate-${env}.example/"
            override var IMAGES_URL = "$protocol://static.estate-${env}.example/images/"
            override var POI_URL = "$protocol://poi-service.estate-${env}.example/"
            override var FILES_URL = "$protocol://files.estate-${env}.example/"
            override var INSTALLMENT_URL = "$protocol://installment.estate-${env}.example/"
            override var MORTGAGE_URL ="$protocol://mortgage.estate-${env}.example/"
            override var MORTGAGE_COMPARASION = "$protocol://mortgage-comp.estate-${env}.example/"
            override var AUTH_URL = "$protocol://auth.homesite.estate-${env}.example/"
            /**
             * SETTINGS_URL uses protocol but not env, so every environment gets the same settings
             * host.
             */
            override var SETTINGS_URL = "$protocol://version.brokerhub.example/settings/"
            override var QUESTIONNAIRE = "$protocol://questionnaire.homesite.estate-${env}.example/questionnaire/"
            override var CHAT_URL = "$protocol://chat.estate-${env}.example/"
            override var IMAGES_PATH = "$protocol://static.estate-${env}.example/images/"
            /**
             * These two members hold bare host names with no scheme, and neither protocol nor env
             * is inserted into them.
             */
            override var WEBSOCKET_ADDRESS = "chat-socket.estate-stage.example"
            override var ONLINE_SOCKET_ADDRESS = "online.estate-stage.example"
            /**
             * Outer keys are the two city constants from TrendApi. Each city map holds the same
             * seven CollectionsType keys, so a lookup by any of those types for either city finds
             * an id. These ids differ from the ones in Prod.
             */
            override var COLLECTION_IDS: HashMap<String, HashMap<TrendSession.CollectionsType, String>> = hashMapOf(
                TrendApi.citySpb to
                    hashMapOf(
                        TrendSession.CollectionsType.DISCOUNT to "5dadc321fd07ca000613b4db",
                        TrendSession.CollectionsType.MORTGAGE to "5db7164d30e5fd0006ef9ae4",
                        TrendSession.CollectionsType.APARTMENTS to "5dadc7b3fd07ca000613b500",
                        TrendSession.CollectionsType.STOCK to "5da7376a1d346e0006b5dcde",
                        TrendSession.CollectionsType.PHOTO to "5dadc7b6fd07ca000613b502",
                        TrendSession.CollectionsType.ADBANNERS to "5dadc7bafd07ca000613b504",
                        TrendSession.CollectionsType.AIRPANO to "5da737861d346e0006b5dce3"
                    ),
                TrendApi.cityMoscow to
                    hashMapOf(
                        TrendSession.CollectionsType.DISCOUNT to "5daecdafa9708c0006296fda",
                        TrendSession.CollectionsType.MORTGAGE to "5daec6cfa9708c0006296fa8",
                        TrendSession.CollectionsType.APARTMENTS to "5daecdc7a9708c0006296fdc",
                        TrendSession.CollectionsType.STOCK to "5daec6cca9708c0006296fa6",
                        TrendSession.CollectionsType.PHOTO to "5daecdcba9708c0006296fde",
                        TrendSession.CollectionsType.ADBANNERS to "5daecdcea9708c0006296fe0",
                        TrendSession.CollectionsType.AIRPANO to "5daec6c1a9708c0006296fa4"
                    )
            )
            /**
             * INFRASTRUCTURE_URL and MAIN_DOMAIN are fixed strings, so protocol and env have no
             * effect on them.
             */
            override var INFRASTRUCTURE_URL: String = "https://poi-service.brokerhub.example/"
            override var MAIN_DOMAIN: String = "http://terminal.sandbox-dev.example/"
            override var DEALING_URL = "$protocol://dealings.estate-${env}.example/"
            override var NPS_SERVICE = "$protocol://nps.estate-${env}.example/nps/"
            override var MEETINGS = "$protocol://meetings.homesite.estate-${env}.example/"
        }
    }
    /**
     * Every member is a constructor parameter with a default, so Prod() gives the full production
     * set and a single address can be replaced by name, for example Prod(MAIN_DOMAIN = "..."),
     * while the rest keep their defaults.
     */
    class Prod constructor(
        override var APARTMENTS_URL: String = "https://api.homesite.example/",
        override var IMAGES_URL: String = "https://selcdn.brokerhub.example/images/",
        override var POI_URL: String = "https://poi-service.brokerhub.example/",
        override var FILES_URL: String = "https://files.brokerhub.example/",
        override var INSTALLMENT_URL: String = "https://installment.brokerhub.example/",
        override var MORTGAGE_URL: String = "https://mortgage.brokerhub.example/v1_1/",
        override var MORTGAGE_COMPARASION: String = "https://mortgage-comp.brokerhub.example/",
        override var AUTH_URL: String = "https://auth.homesite.example/",
        override var SETTINGS_URL: String = "https://version.brokerhub.example/settings/",
        override var QUESTIONNAIRE: String = "https://questionnaire.brokerhub.example/questionnaire/",
        override var CHAT_URL: String = "https://chat.brokerhub.example/",
        override var IMAGES_PATH: String = "https://static.brokerhub.example/images/",
        override var WEBSOCKET_ADDRESS: String = "chat-socket.brokerhub.example",
        override var ONLINE_SOCKET_ADDRESS: String = "online.brokerhub.example",
        override var COLLECTION_IDS: HashMap<String, HashMap<TrendSession.CollectionsType, String>> = hashMapOf(
            TrendApi.citySpb to
                    hashMapOf(
                        TrendSession.CollectionsType.DISCOUNT to "5db7e8f3a76537cc4e31c29f",
                        TrendSession.CollectionsType.MORTGAGE to "5db7e3bfa76537a8d531c281",
                        TrendSession.CollectionsType.APARTMENTS to "5db7e932add18d82c0d00d79",
                        TrendSession.CollectionsType.STOCK to "5db7f15badd18ddaf4d00dcc",
                        TrendSession.CollectionsType.PHOTO to "5db7e9dbadd18d3b13d00d84",
                        TrendSession.CollectionsType.ADBANNERS to "5db7ea4cadd18d500fd00d8b",
                        TrendSession.CollectionsType.AIRPANO to "5db7f16aa76537716531c2e6"
                    ),
            TrendApi.cityMoscow to
                    hashMapOf(
                        TrendSession.CollectionsType.DISCOUNT to "5dbac7caadd18d2f65d00e04",
                        TrendSession.CollectionsType.MORTGAGE to "5dbac71e1d8e847ca0624105",
                        TrendSession.CollectionsType.APARTMENTS to "5dbac80badd18d91e2d00e07",
                        TrendSession.CollectionsType.STOCK to "5dbac738add18d0d5bd00e00",
                        TrendSession.CollectionsType.PHOTO to "5dbac80f1d8e842cbc624108",
                        TrendSession.CollectionsType.ADBANNERS to "5dbac812add18d278dd00e09",
                        TrendSession.CollectionsType.AIRPANO to "5dbac73cadd18d2c10d00e02"
                    )
        ),
        override var INFRASTRUCTURE_URL: String = "https://poi-service.brokerhub.example/",
        override var MAIN_DOMAIN: String = "https://brokerhub.example/",
        override var DEALING_URL: String = "https://dealings.brokerhub.example/",
        override var NPS_SERVICE: String = "https://nps.brokerhub.example/nps/",
        override var MEETINGS: String = "https://meetings.homesite.example/"
    ) :
        ApiLinks
    /**
     * serverName is the string form used as env in getConstructor. The TEAM entries include a
     * hyphen, so TEAM02 becomes "team-02" in host names rather than the enum name.
     */
    enum class Environments(val serverName: String) {
        PROD("prod"),
        DEV("dev"),
        STAGE("stage"),
        TEAM01("team-01"),
        TEAM02("team-02"),
        TEAM03("team-03"),
        TEAM04("team-04"),
        TEAM05("team-05");
        companion object {
            /**
             * Matching compares against serverName exactly, not against the enum name. "stage"
             * returns STAGE, but "STAGE", "team01", an empty string or null all return PROD. The
             * value is not trimmed or lower-cased first, so surrounding spaces or capital letters
             * also lead to PROD.
             */
            fun getValueOf(value: String?): Environments {
                // firstOrNull scans in declaration order, and the serverName values are all
                // distinct, so at most one entry can match.
                return Environments.values().firstOrNull {it.serverName == value} ?: PROD
            }
        }
    }
}
