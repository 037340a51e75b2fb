/*
 * Parses a URI back into a DeepLink subtype. Path segments are read as alternating name/value
 * pairs, matching the generator's layout. The class's primary constructor is then called, with
 * each parameter converted from its matching value.
 */
@file:JvmName("DeepLinkGeneratorKt")

package ru.minezo.realty.deeplinkgenerator

import android.net.Uri
import kotlin.collections.getOrNull
import kotlin.reflect.KParameter
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.typeOf
import ru.minezo.realty.deeplinkgenerator.links.DeepLink

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : DeepLink> Uri?.parseDeeplink(): T {
    val queryMap = mutableMapOf<String?, String?>()
    // Even indexes are names and the next segment is their value, so /chatId/7 maps chatId to 7; a
    // trailing name with no value gets null.
    this?.pathSegments?.forEachIndexed { index, key ->
        if (index % 2 == 0) {
            queryMap[key] = this.pathSegments?.getOrNull(index + 1)
        }
    }

    // Needs an object, or a class whose parameters all have defaults, because createInstance
    // requires a no-argument call.
    val defaultDeepLinkInstance = T::class.objectInstance ?: T::class.createInstance()

    val dataClass = defaultDeepLinkInstance::class

    val argMap = mutableMapOf<KParameter, Any?>()

    dataClass.primaryConstructor?.parameters?.forEach { parameter ->
        when (parameter.type) {
            typeOf<Int?>() -> argMap[parameter] = queryMap[parameter.name]?.toIntOrNull()
            typeOf<String?>() -> argMap[parameter] = queryMap[parameter.name]
            typeOf<Boolean?>() -> argMap[parameter] = queryMap[parameter.name]?.toBoolean()
            typeOf<Float?>() -> argMap[parameter] = queryMap[parameter.name]?.toFloatOrNull()
            typeOf<Double?>() -> argMap[parameter] = queryMap[parameter.name]?.toDoubleOrNull()
            typeOf<Long?>() -> argMap[parameter] = queryMap[parameter.name]?.toLongOrNull()
            else -> argMap[parameter] = null
        }
    }

    val newInstance = dataClass.primaryConstructor?.run {
        callBy(argMap)
    }

    return newInstance!! as T
}
