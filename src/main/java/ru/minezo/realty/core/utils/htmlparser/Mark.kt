package ru.minezo.realty.core.utils.htmlparser

/**
 * A marker type for list formatting.
 */
interface Mark
