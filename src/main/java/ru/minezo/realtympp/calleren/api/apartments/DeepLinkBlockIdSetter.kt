/*
 * Copies a non-null block id into the wrapped DeepLinkObject, while a null leaves its blockId
 * unchanged.
 */
package ru.minezo.realtympp.calleren.api.apartments

import ru.minezo.realtympp.calleren.api.model.DeepLinkObject

private class DeepLinkBlockIdSetter(
    private val resultObject: DeepLinkObject
) : (String?) -> Unit {
    override fun invoke(blockId: String?) {
        if (blockId != null) {
            resultObject.blockId = blockId
        }
    }
}
