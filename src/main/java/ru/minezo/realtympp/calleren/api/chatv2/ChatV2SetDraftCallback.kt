/*
 * Takes a map of request results and ignores it, errors included.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import ru.minezo.realtympp.garvitia.RequestResult

class ChatV2SetDraftCallback : (Map<String, RequestResult>) -> Unit {

    override fun invoke(results: Map<String, RequestResult>) = Unit
}
