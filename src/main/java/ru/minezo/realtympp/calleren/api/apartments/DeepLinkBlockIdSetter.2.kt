/*
 * Serves as a (String) -> Unit callback; each call overwrites blockId, so the last id passed wins.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

/**
 * Записывает полученный id блока в [DeepLinkObject.blockId].
 */
internal class DeepLinkBlockIdSetter(
    private val resultObject: DeepLinkObject,
) : (String) -> Unit {
    override fun invoke(id: String) {
        resultObject.blockId = id
    }
}
