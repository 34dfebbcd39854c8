/*
 * Shows a list of image address strings in a RecyclerView, one inflated guide item per entry, with
 * each image loaded into a Fresco drawee view.
 */
package com.daldenix.lib.upgrade.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.daldenix.lib.upgrade.R

class GuideImageAdapter(private val imageList: List<String>) : RecyclerView.Adapter<GuideImageAdapter.GuideImageViewHolder>() {

    override fun getItemCount(): Int = imageList.size

    override fun onBindViewHolder(holder: GuideImageViewHolder, position: Int) {
        // The string goes to setImageURI unchanged, so every list entry must be a URI string that
        // Fresco can load.
        holder.imageView.setImageURI(imageList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideImageViewHolder {
        // Passing parent with attachToRoot false lets the item layout's own size params apply
        // while RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.net_school_dialog_view_guide_item, parent, false)
        return GuideImageViewHolder(view)
    }

    class GuideImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is found once per holder, so each rebind reuses it without another lookup.
         */
        val imageView: SimpleDraweeView = itemView.findViewById(R.id.guide_image_view)
    }
}
