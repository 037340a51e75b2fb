/*
 * Declares a JSR-330 scope annotation that is kept at runtime.
 */
package ru.minezo.realty.block.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BlockScope
