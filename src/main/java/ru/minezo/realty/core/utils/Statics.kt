/*
 * Holds top-level string keys, and each key's value equals its name.
 */
package ru.minezo.realty.core.utils

const val CURRENT_TARGET = "CURRENT_TARGET"
const val VIEW_MESSAGE_RESULT_KEY = "VIEW_MESSAGE_RESULT_KEY"
const val VIEW_MESSAGE_REQUEST_KEY = "VIEW_MESSAGE_REQUEST_KEY"
