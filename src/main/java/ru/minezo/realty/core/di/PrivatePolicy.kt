/*
 * Route destination with no data; equality is by identity.
 */
package ru.minezo.realty.core.di

class PrivatePolicy: RouteArgs()
