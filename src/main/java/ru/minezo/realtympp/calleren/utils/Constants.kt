/*
 * Shared sentinel, -1, marking an integer value that has not been set.
 */
package ru.minezo.realtympp.calleren.utils

const val VALUE_UNDEFINED = -1
