// Stand-in of style expressions of the Mapbox Maps SDK v10 (not served on Maven Central). An
// expression is kept as its operator and arguments and can be evaluated against a feature for the
// operators the app builds (literal, get, has, !, ==, case, color), which is how the map stand-in
// applies layer filters and feature-dependent icon images. Draws nothing.
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.geojson.Feature
import com.mapbox.standin.RenderedFeatures

class Expression private constructor(val operator: String, val arguments: List<Any?>) {

    /** The value of this expression for [feature]: Boolean, Double, String, Int (colour) or null. */
    internal fun evaluate(feature: Feature): Any? {
        fun arg(i: Int): Any? = when (val a = arguments.getOrNull(i)) {
            is Expression -> a.evaluate(feature)
            else -> a
        }
        return when (operator) {
            "literal", "rgba" -> arguments.firstOrNull()
            "get" -> arg(0)?.toString()?.let { RenderedFeatures.propertyValue(feature, it) }
            "has" -> arg(0)?.toString()?.let { feature.hasProperty(it) } ?: false
            "!" -> arg(0) != true
            "==" -> same(arg(0), arg(1))
            "case" -> {
                var i = 0
                while (i + 1 < arguments.size) {
                    if (arg(i) == true) return arg(i + 1)
                    i += 2
                }
                if (arguments.size % 2 == 1) arg(arguments.size - 1) else null
            }
            else -> null
        }
    }

    private fun same(a: Any?, b: Any?) =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Any?>()

        fun literal(value: String) = apply { arguments.add(Expression.literal(value)) }

        fun literal(value: Boolean) = apply { arguments.add(Expression.literal(value)) }

        fun color(color: Int) = apply { arguments.add(Expression("rgba", listOf(color))) }

        fun get(block: ExpressionBuilder.() -> Unit) = apply { arguments.add(ExpressionBuilder("get").apply(block).build()) }

        fun eq(block: ExpressionBuilder.() -> Unit) = apply { arguments.add(ExpressionBuilder("==").apply(block).build()) }

        fun build() = Expression(operator, arguments.toList())
    }

    companion object {
        @JvmStatic fun has(key: String) = Expression("has", listOf(key))

        @JvmStatic fun not(expression: Expression) = Expression("!", listOf(expression))

        @JvmStatic fun literal(value: Boolean) = Expression("literal", listOf(value))

        @JvmStatic fun literal(value: String) = Expression("literal", listOf(value))
    }
}
