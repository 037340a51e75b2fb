// Stand-in of com.mapbox.mapboxsdk.style.expressions.Expression (Mapbox Maps SDK v9, whose real build
// needs a native renderer; see Mapbox.java). An expression is kept as its operator and arguments and
// can be evaluated against a feature for the operators the app builds (literal, get, has, !, match,
// to-string), which is how the map stand-in applies layer filters, feature-dependent icon images and
// cluster properties.
package com.mapbox.mapboxsdk.style.expressions;

import com.mapbox.geojson.Feature;
import com.mapbox.standin.RenderedFeatures;

public class Expression {

    private final String operator;
    private final Object[] arguments;

    Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(String value) {
        return new Expression("literal", value);
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression has(String key) {
        return new Expression("has", key);
    }

    public static Expression not(Expression input) {
        return new Expression("!", input);
    }

    public static Expression toString(Expression input) {
        return new Expression("to-string", input);
    }

    /** The output of the first stop whose value equals [input], else [defaultOutput]. */
    public static Expression match(Expression input, Expression defaultOutput, Stop... stops) {
        Object[] arguments = new Object[stops.length + 2];
        arguments[0] = input;
        arguments[1] = defaultOutput;
        System.arraycopy(stops, 0, arguments, 2, stops.length);
        return new Expression("match", arguments);
    }

    public static Stop stop(Object input, Object output) {
        return new Stop(input, output);
    }

    /** Stand-in plumbing: the value for [feature] (Boolean, Double, String or null). */
    public Object evaluate(Feature feature) {
        switch (operator) {
            case "literal":
                return arguments[0];
            case "get":
                return RenderedFeatures.propertyValue(feature, (String) arguments[0]);
            case "has":
                return feature.hasProperty((String) arguments[0]);
            case "!":
                return !Boolean.TRUE.equals(value(arguments[0], feature));
            case "to-string": {
                Object value = value(arguments[0], feature);
                if (value instanceof Double && (Double) value == Math.floor((Double) value)) {
                    return String.valueOf(((Double) value).longValue());
                }
                return value == null ? "" : value.toString();
            }
            case "match": {
                Object input = value(arguments[0], feature);
                for (int i = 2; i < arguments.length; i++) {
                    Stop stop = (Stop) arguments[i];
                    if (same(input, stop.value)) return value(stop.output, feature);
                }
                return value(arguments[1], feature);
            }
            default:
                return null;
        }
    }

    private static Object value(Object argument, Feature feature) {
        return argument instanceof Expression ? ((Expression) argument).evaluate(feature) : argument;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a != null && a.equals(b);
    }

    public static class Stop {
        private final Object value;
        private final Object output;

        public Stop(Object value, Object output) {
            this.value = value;
            this.output = output;
        }
    }
}
