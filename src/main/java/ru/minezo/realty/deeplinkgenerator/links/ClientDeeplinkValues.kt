/*
 * Declares a one-constant enum whose sole value is CLIENT_ID.
 */
package ru.minezo.realty.deeplinkgenerator.links

enum class ClientDeeplinkValues {
    CLIENT_ID,
}
