package ru.minezo.realtympp.calleren.api.chatv2.uimodels.mapper

/**
 * One chat description entry: the text shown (label) and the value behind it.
 */
internal data class LabelValue(val label: String, val value: String)
