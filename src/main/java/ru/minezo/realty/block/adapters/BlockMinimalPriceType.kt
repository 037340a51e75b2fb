/*
 * Maps each apartment category used for minimal prices to the short Russian label kept in value,
 * such as ROOM2E to "2E-комнатные".
 */
package ru.minezo.realty.block.adapters

enum class BlockMinimalPriceType(val value: String) {
    ROOM("Комнаты"),
    STUDIO("Студии"),
    ROOM1("1-комнатные"),
    ROOM2("2-комнатные"),
    ROOM2E("2E-комнатные"),
    ROOM3("3-комнатные"),
    ROOM3E("3E-комнатные"),
    ROOM4("4-комнатные"),
    ROOM4E("4E-комнатные"),
    ROOM5("5-комнатные"),
    ROOM5E("5E-комнатные"),
    TOWNHOUSE("Таунхаус"),
    COTTAGE("Коттедж"),
    FREE_LAYOUT("Своб. план."),
    COMMERCIAL_PREMISES("К. пом.")
}
