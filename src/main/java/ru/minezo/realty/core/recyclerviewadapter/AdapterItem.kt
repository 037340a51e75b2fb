/*
 * Marker type for every row that the adapters in this package can show.
 */
package ru.minezo.realty.core.recyclerviewadapter

interface AdapterItem
