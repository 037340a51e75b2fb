/*
 * Opens the image gallery screen showing the single tapped image.
 */
package ru.minezo.realty.chats.chat.components.message

import android.content.Context
import android.content.Intent

import androidx.compose.ui.geometry.Offset

import java.io.Serializable

import kotlin.collections.arrayListOf

import ru.minezo.realty.imageviewer.ImageGalleryActivity

internal class ImageOpenListener(
    private val context: Context,
    private val link: String,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val intent = Intent(context, ImageGalleryActivity::class.java)
        val imageList = arrayListOf(link)
        // The one-item list is stored as a Serializable extra under the key imagesList. The
        // gallery must read it back with that key and type.
        intent.putExtra("imagesList", imageList as Serializable)
        context.startActivity(intent)
    }
}
