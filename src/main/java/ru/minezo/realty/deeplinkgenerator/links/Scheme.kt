package ru.minezo.realty.deeplinkgenerator.links

/**
 * module becomes the first label of the link host, so changing it changes every link built with
 * that scheme.
 */
enum class Scheme(val module: String) {
    CHAT(module = "chat"),
    FLAT(module = "flat"),
    FIXATIONS(module = "fixations"),
    DEALINGS(module = "dealings"),
    FIXATION_DETAIL(module = "fixationdetail"),
    DEALING_DETAIL(module = "dealingdetail"),
    APARTMENT(module = "apartment"),
    CLIENT(module = "client"),
    WEBINARS(module = "webinars"),
    CABINETS(module = "cabinet"),
    DEAL(module = "deal"),
    OBJECT(module = "object"),
    MAIN(module = "main"),
    BLOCK(module = "block"),
    MOTIVATION(module = "motivation"),
    CONTACTS(module = "contacts"),
    PRESENTATIONS(module = "presentations"),
    CLIENTS(module = "clients"),
    FILES(module = "files"),
    COMPARISON(module = "comparison"),
}
