/*
 * Shows a vertical list of images loaded from the links stored in the fragment's arguments. The
 * images property reads and writes that list under one key. onCreateView takes a snapshot of the
 * links, then builds a RecyclerView in code with an inline adapter that makes one cropped, padded
 * ImageView per link. Glide loads each link into its row.
 */
package ru.minezo.realty.block.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.minezo.realty.core.utils.toPx

/**
 * One month of building progress: its photos one under another. The links are kept in the
 * arguments, so a recreated page shows them again.
 */
class BuildingStepDetailFragment : Fragment() {

    /**
     * Returns an empty list when there are no arguments or no list under the key, so a fragment
     * created without links shows an empty list instead of failing.
     */
    var images: ArrayList<String>
        get() = arguments?.getStringArrayList(IMAGES) ?: arrayListOf()
        set(value) {
            // Creates the arguments bundle on first use and keeps other entries already in it; a
            // later assignment replaces only the stored list.
            arguments = (arguments ?: Bundle()).apply { putStringArrayList(IMAGES, value) }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once per view creation, so links assigned after this point appear only after the
        // view is created again.
        val links = images
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val image = ImageView(parent.context).apply {
                        // Every row has a fixed height of 240 passed through toPx and fills the
                        // width; CENTER_CROP then crops each image to fill that box.
                        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240.toPx())
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        setPadding(20.toPx(), 10.toPx(), 20.toPx(), 10.toPx())
                    }
                    return object : RecyclerView.ViewHolder(image) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Glide tied to the item view stops a request that is still loading when a
                    // recycled view gets a new link, so an old image cannot land in the wrong row;
                    // for example, three links give three rows, indexed 0 to 2.
                    Glide.with(holder.itemView).load(links[position]).into(holder.itemView as ImageView)
                }

                override fun getItemCount(): Int = links.size
            }
        }
    }

    companion object {
        /**
         * Argument key that the images property uses for both reading and writing.
         */
        private const val IMAGES = "IMAGES"
    }
}
