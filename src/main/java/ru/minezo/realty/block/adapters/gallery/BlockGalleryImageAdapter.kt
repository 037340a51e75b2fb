/*
 * Adapter for the pages of a block's image gallery: it holds a fixed list of image URLs and
 * creates one holder per page from the gallery page layout. Each holder loads its URL into the
 * page's image view. Every page reports a tap through the same callback, which takes no arguments,
 * so the caller must work out which image was tapped.
 */
package ru.minezo.realty.block.adapters.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.minezo.realty.block.R

class BlockGalleryImageAdapter(
    private val onImageClick: () -> Unit,
    private val images: List<String>
) : RecyclerView.Adapter<BlockGalleryImageAdapter.ViewHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(images[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_block_image_gallery, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val imageView: ImageFilterView = view.findViewById(R.id.img)

        fun bind(image: String) {
            // Glide ties the request to the image view, so when a holder is reused for another
            // position the older load is replaced rather than landing on the wrong page.
            Glide.with(imageView)
                .load(image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
            // The listener is set again on each bind, which replaces the previous one.
            imageView.setOnClickListener {
                onImageClick()
            }
        }
    }
}
