/*
 * Pages through a list of image files. It inflates one page view per position and loads that
 * position's file into the page image with Glide, skipping both the disk and memory caches.
 */
package com.dormerex.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dormerex.android.umay.R
import java.io.File
import java.util.ArrayList

/**
 * Pager adapter that shows a list of image files.
 */
internal class ImagePagerAdapter(val images: ArrayList<File>) : PagerAdapter() {
    companion object {
        @JvmStatic
        fun onImageClick(v: View?) {
        }
    }

    /**
     * The object given back by instantiateItem is the page view itself, so it can be removed from
     * the pager directly.
     */
    override fun destroyItem(collection: View, position: Int, view: Any) {
        val v = view as View
        (collection as ViewPager).removeView(v)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun instantiateItem(collection: View, position: Int): Any {
        val v = this.createPageView(position, collection)
        (collection as ViewPager).addView(v, 0)
        return v
    }

    /**
     * Compares by identity because instantiateItem returns the page view as its key object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    fun createPageView(position: Int, collection: View): View {
        val inflater = collection.context.getSystemService("layout_inflater") as LayoutInflater
        val view = inflater.inflate(R.layout.item_pager_image, null as ViewGroup?)
        val image = view.findViewById<View>(R.id.image) as ImageView
        // Both caches are bypassed, so a page's image is decoded again from its file each time the
        // page is created.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        Glide.with(image.context).load(images[position]).apply(options).into(image)
        image.setOnClickListener { v: View ->
            onImageClick(v)
        }
        return view
    }


}
