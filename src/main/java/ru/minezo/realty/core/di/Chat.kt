/*
 * Route destination with an optional link, where null is allowed.
 */
package ru.minezo.realty.core.di

data class Chat(val link: String?): RouteArgs()
