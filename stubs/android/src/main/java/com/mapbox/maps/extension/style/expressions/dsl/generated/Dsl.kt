// Stand-in of the expression DSL of the Mapbox Maps SDK v10 (not served on Maven Central): builds
// the same Expression objects as the generated functions; draws nothing.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

/** case: condition, output pairs followed by the fallback output. */
fun switchCase(block: Expression.ExpressionBuilder.() -> Unit): Expression =
    Expression.ExpressionBuilder("case").apply(block).build()
