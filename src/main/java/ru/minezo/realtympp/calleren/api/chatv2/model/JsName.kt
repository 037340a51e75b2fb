package ru.minezo.realtympp.calleren.api.chatv2.model

/**
 * The name a member gets in JavaScript. Only the JS target reads it (as kotlin.js.JsName, which a
 * JVM-only module cannot use); on the JVM it marks the name and does nothing else.
 */
@Target(AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class JsName(val name: String)
