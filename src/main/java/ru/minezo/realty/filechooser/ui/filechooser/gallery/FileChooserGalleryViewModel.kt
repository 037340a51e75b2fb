/*
 * Keeps the gallery grid for the file chooser: a camera tile followed by device images read from
 * MediaStore, newest first, and shared with the UI through galleryItems. Taps and camera shots go
 * to FilesToUploadHandler, which owns the upload queue. After a tap, every item's
 * selectedQueuePosition is read back from that queue. loadGalleryAdapterItems must fill the list
 * before taps or unselecting have anything to change.
 */
package ru.minezo.realty.filechooser.ui.filechooser.gallery

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.minezo.realty.core.recyclerviewadapter.AdapterItem
import ru.minezo.realty.filechooser.domain.FilesToUploadHandler
import ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery.GalleryCameraModel
import ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery.GalleryItemModel
import ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery.toFileToUploadModel
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class FileChooserGalleryViewModel @Inject constructor(
  private val application: Application,
  private val filesToUploadHandler: FilesToUploadHandler
) : ViewModel() {

  /**
   * Starts empty; loadGalleryAdapterItems treats an empty list as not yet loaded.
   */
  private val _galleryItems = MutableStateFlow<List<AdapterItem>>(emptyList())
  val galleryItems: StateFlow<List<AdapterItem>> = _galleryItems.asStateFlow()

  /** Нажали на файл в галерее */
  fun galleryItemClicked(galleryItemModel: GalleryItemModel) {
    filesToUploadHandler.updateQueueWithFile(galleryItemModel.toFileToUploadModel())
    // After the queue changes, every gallery item's position is read back from the handler, not
    // just the tapped one, so the other positions stay in step with the queue.
    _galleryItems.value = _galleryItems.value.map { item ->
      if (item is GalleryItemModel) {
        item.copy(selectedQueuePosition = filesToUploadHandler.getFileQueuePosition(item.toFileToUploadModel()))
      } else {
        item
      }
    }
  }

  /** После фотографирования камерой добавляем файл в очередь выбранных */
  fun addCameraPhotoToUploadQueue(uri: Uri) {
    var newGalleryItem: GalleryItemModel? = null
    // The query passes no projection, so the row should carry the name and size columns read
    // below.
    application.contentResolver.query(
      uri,
      null,
      null,
      null,
      null
    )?.use { cursor ->
      val nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
      val sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
      cursor.moveToFirst()
      val fileName = cursor.getString(nameColumn)
      val fileSize = cursor.getLong(sizeColumn)
      newGalleryItem = GalleryItemModel(
        uri = uri,
        fileName = fileName,
        fileSize = fileSize
      )
    }
    // Stays null when the resolver returns no cursor, in which case nothing is queued.
    newGalleryItem?.let { galleryItemModel: GalleryItemModel ->
      cameraMadeAPhoto(galleryItemModel)
    }
  }

  /** Загружаем медиа данные из галереи, если они ещё не загружены */
  fun loadGalleryAdapterItems() {
    // Once a load has finished the list holds at least the camera tile, so later calls do nothing.
    if (_galleryItems.value.none()) {
      viewModelScope.launch {
        // The MediaStore scan runs on the IO dispatcher, and the result is mapped back on the
        // viewModelScope dispatcher.
        val galleryItems: MutableList<AdapterItem> = withContext(Dispatchers.IO) {
          loadGalleryImagesData()
        }.asSequence().map { imageData ->
          GalleryItemModel(
            uri = imageData.uri,
            fileName = imageData.fileName,
            fileSize = imageData.fileSize
          )
        }.toMutableList()
        // The camera tile is inserted at index 0, so it is the first item, ahead of the newest
        // image.
        galleryItems.add(
          0,
          GalleryCameraModel()
        )
        _galleryItems.value = galleryItems
      }
    }
  }

  /** Добавляем сделанное камерой фото в очередь файлов на закачку */
  private fun cameraMadeAPhoto(galleryItemModel: GalleryItemModel) {
    // The photo goes to the queue through the no-checked update, and galleryItems is not remapped
    // here, unlike in galleryItemClicked.
    filesToUploadHandler.updateQueueWithFileNoChecked(galleryItemModel.toFileToUploadModel())
  }

  /** Если есть выбранные файлы, очищаем их selectedQueuePosition */
  fun unselectAllAdapterItems() {
    if (isAnyGalleryItemSelected()) {
      // Position 0 counts as unselected, because isAnyGalleryItemSelected only checks for values
      // above zero.
      _galleryItems.value = _galleryItems.value.map { item ->
        (item as? GalleryItemModel)?.let { item.copy(selectedQueuePosition = 0) } ?: item
      }
    }
  }

  /**
   * Non-gallery items, such as the camera tile, are skipped before the check.
   */
  private fun isAnyGalleryItemSelected(): Boolean {
    return _galleryItems.value
      .asSequence()
      .filter { item -> item is GalleryItemModel }
      .any { item -> (item as GalleryItemModel).selectedQueuePosition > 0 }
  }

  private fun loadGalleryImagesData(): List<GalleryImageData> {
    val imageDataList = mutableListOf<GalleryImageData>()
    val projection = arrayOf(
      MediaStore.Images.Media._ID,
      MediaStore.Images.Media.DISPLAY_NAME,
      MediaStore.Images.Media.SIZE
    )

    val selection = null
    val selectionArgs = null
    // Sorting by DATE_ADDED descending puts the newest images first.
    val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

    application.contentResolver.query(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      projection,
      selection,
      selectionArgs,
      sortOrder
    )?.use { cursor ->
      val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
      val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
      val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)

      // A fresh cursor sits before its first row, so moveToNext both advances and stops after the
      // last row.
      while (cursor.moveToNext()) {
        val id = cursor.getLong(idColumn)
        val name = cursor.getString(nameColumn)
        val size = cursor.getLong(sizeColumn)

        // Builds the item URI from the row id, for example id 42 gives EXTERNAL_CONTENT_URI
        // followed by /42.
        val uri = ContentUris.withAppendedId(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          id
        )
        // Пропускаем файлы нулевого размера
        if (size > 0) {
          imageDataList.add(
            GalleryImageData(
              uri = uri,
              fileName = name,
              fileSize = size
            )
          )
        }
      }
    }

    // Empty if the resolver returns no cursor or every row has size 0.
    return imageDataList
  }

  /**
   * One MediaStore row with a positive size, before it becomes a GalleryItemModel.
   */
  data class GalleryImageData(
    val uri: Uri,
    val fileName: String,
    val fileSize: Long
  )
}
