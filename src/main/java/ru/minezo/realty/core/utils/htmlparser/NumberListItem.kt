package ru.minezo.realty.core.utils.htmlparser

/**
 * A class to indicate the numbering inside the ordered list.
 */
class NumberListItem(val number: Int) :Mark
