/*
 * Route destination for a web page: a nullable url, toolbar styling and a WebViewType that
 * defaults to COMMON.
 */
package ru.minezo.realty.core.di

import ru.minezo.realty.core.R
import ru.minezo.realty.core.utils.WebViewType

data class WebView(val url: String?,
                   val toolbarColor: Int = R.color.main_gray_f4,
                   val toolbarText: String? = null,
                   val toolbarTextColor: Int = R.color.main_black,
                   val toolbarCloseButtonTint: Int = R.color.main_gray_8a,
                   val webViewType: WebViewType = WebViewType.COMMON
): RouteArgs()
