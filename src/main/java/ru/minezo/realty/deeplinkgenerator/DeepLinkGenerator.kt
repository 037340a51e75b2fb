/*
 * Builds an ACTION_VIEW Intent for a DeepLink: the scheme's module is the host, and each non-blank
 * property becomes an encoded /name/value path pair.
 */
package ru.minezo.realty.deeplinkgenerator

import android.content.Intent
import android.net.Uri
import kotlin.reflect.full.declaredMemberProperties
import ru.minezo.realty.deeplinkgenerator.links.DeepLink

object DeepLinkGenerator {
    fun generate(deeplink: DeepLink): Intent {
        val baseLink = "app://${deeplink.scheme.module}.trendagent.ru"
        val linkWithQueries = buildString {
            append(baseLink)
            deeplink.javaClass.kotlin.declaredMemberProperties.forEach { property ->
                try {
                    val value = property.get(deeplink)
                    if (!value?.toString().isNullOrBlank()) {
                        append("/${property.name}/${Uri.encode(value.toString())}")
                    }
                } catch (exception: Exception) {
                    // Properties that can't be read are skipped
                }
            }
        }

        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(linkWithQueries)
        }
    }
}
