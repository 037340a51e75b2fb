/*
 * Enums hold the string constants used for metric reporting: one event type code, the default
 * parameter keys (type, source, client id, city), and referral keys for the deep-link date and the
 * UTM tags.
 */
package ru.minezo.realtympp.calleren.api.metrica

object MetricDetails {

    enum class MetricType(val type:String) {
        CLIENT_REFERRAL("402")
    }

    enum class MetricDefaultData(val param:String) {
        TYPE("type"),
        SOURCE("source"),
        CLIENT_ID("client_id"),
        CITY("city")
    }

    enum class MetricReferralData(val param:String) {
        DEEPLINK_DATE("dynamic_link_date"),
        UTM_SOURCE("utm_source"),
        UTM_MEDIUM("utm_medium"),
        UTM_CAMPAIGN("utm_campaign"),
        UTM_CONTENT("utm_content"),
        UTM_TERM("utm_term")
    }
}
