/*
 * Stateless singleton list item that FinishingInfoRoundedBottomItem matches for the bottom row.
 */
package ru.minezo.realty.block.dialog.finishingInfo.adapter

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

object FinishingInfoRoundedBottomModel : AdapterItem
