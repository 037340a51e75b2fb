/*
 * Keeps Android-side globals and helpers: the application Context, which must be set before a
 * database driver is created, the shared driver slot, the versioned database file name and a
 * background dispatcher. It also has helpers that format ISO date strings or Instants with the
 * device locale, plus UUID and byte conversions.
 */
package ru.minezo.realtympp

import android.content.Context
import android.icu.text.SimpleDateFormat

import com.squareup.sqldelight.android.AndroidSqliteDriver

import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Instant
import kotlinx.datetime.toInstant

/**
 * Reading this before setAppContext runs throws, since the property is lateinit.
 */
lateinit var appContext: Context

@JvmName("assignAppContext")
fun setAppContext(context: Context) { appContext = context }

private val isAndroidPlatform : Boolean = true

val applicationDispatcher: CoroutineDispatcher = Dispatchers.Default

fun isAndroid() = isAndroidPlatform

val isAndroid: Boolean @JvmName("isAndroidValue") get() = isAndroidPlatform

/**
 * Null until the first createDriver call, which stores the driver here and reuses it afterwards.
 */
var sqlDriver:AndroidSqliteDriver? = null

val sharedCurrentDBversion = 0.12
/**
 * The version is part of the file name, e.g. obriLinDB0.12.db, so changing it opens a
 * different database file.
 */
val sharedDataBaseName = "obriLinDB$sharedCurrentDBversion.db"



fun String.formatToDate(pattern: String): String {
    // Unparseable strings fall back to the epoch
    var dataTime = try {
        this.toInstant()
    } catch (e: Exception) {
        Instant.fromEpochMilliseconds(0)
    }
    return dataTime.formatToDate(pattern)
}

fun Instant.formatToDate(pattern: String): String {
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.format(Date(this.toEpochMilliseconds()))
}

fun randomUUID(): String {
    return UUID.randomUUID().toString()
}

fun IOSFileData.toByteArray(): ByteArray {
    // Always empty, whatever the receiver holds.
    return ByteArray(0)
}
