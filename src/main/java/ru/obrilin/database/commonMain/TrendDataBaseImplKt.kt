/*
 * Gives the TrendDataBase class object a schema property returning TrendDataBaseImpl.Schema and a
 * newInstance factory that wraps a driver in TrendDataBaseImpl.
 */
@file:JvmName("TrendDataBaseImplKt")

package ru.obrilin.database.commonMain

import com.squareup.sqldelight.db.SqlDriver

import kotlin.reflect.KClass

import ru.obrilin.database.TrendDataBase

internal val KClass<TrendDataBase>.schema: SqlDriver.Schema
  get() = TrendDataBaseImpl.Schema

internal fun KClass<TrendDataBase>.newInstance(driver: SqlDriver): TrendDataBase =
    TrendDataBaseImpl(driver)
