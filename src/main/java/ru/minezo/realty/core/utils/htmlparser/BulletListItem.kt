package ru.minezo.realty.core.utils.htmlparser

/**
 * A marker class to indicate bulleted list item.
 */
class BulletListItem : Mark
