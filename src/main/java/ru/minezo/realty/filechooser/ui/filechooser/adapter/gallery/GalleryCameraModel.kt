/*
 * Marker item with no data; placing it in the list puts the camera tile there.
 */
package ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery

import ru.minezo.realty.core.recyclerviewadapter.AdapterItem

internal class GalleryCameraModel: AdapterItem {

}
