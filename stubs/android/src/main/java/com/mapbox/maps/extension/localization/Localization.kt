// Stand-in of the localization extension of the Mapbox Maps SDK v10 (not served on Maven Central).
// The style has no labels of its own to translate, so this only records the locale on the style.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale) {
    labelsLocale = locale
}
