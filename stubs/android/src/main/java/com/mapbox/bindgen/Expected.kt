// Stand-in of com.mapbox.bindgen.Expected from Mapbox Common (used by the Mapbox Maps SDK v10), which
// is not served on Maven Central. Holds either a value or an error; does nothing else.
package com.mapbox.bindgen

class Expected<E, V> private constructor(val error: E?, val value: V?) {

    val isValue: Boolean get() = value != null

    val isError: Boolean get() = error != null

    companion object {
        @JvmStatic fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value)

        @JvmStatic fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null)
    }
}
