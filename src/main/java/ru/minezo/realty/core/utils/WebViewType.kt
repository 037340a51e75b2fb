package ru.minezo.realty.core.utils

/**
 * Тип отображаемого WebView
 * */
enum class WebViewType {
    COMMON,
    MEETING
}
