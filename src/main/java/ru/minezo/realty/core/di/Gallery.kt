/*
 * Route destination with links, a start position and a bottom-buttons flag that defaults to true.
 */
package ru.minezo.realty.core.di

data class Gallery(val title: String?, val chatLink: String, val subTitle: String, val links: List<String>, val position: Int, val isBottomButtonsVisible: Boolean = true): RouteArgs()
