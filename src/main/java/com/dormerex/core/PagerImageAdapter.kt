/*
 * Turns each list item into a ViewPager page that shows the image loaded by Glide from
 * getImageUrl. The page view itself is the key object returned by instantiateItem, which
 * isViewFromObject compares by identity and destroyItem removes.
 */
package com.dormerex.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dormerex.android.umay.R
import com.bumptech.glide.Glide
import com.dormerex.core.ThemeItem as UserProfile

class PagerImageAdapter(private val list: ArrayList<UserProfile>) : PagerAdapter() {

    override fun getCount(): Int {
        return this.list.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Compares by reference because instantiateItem returns the page view itself as its key.
        return view === obj as View
    }

    override fun instantiateItem(collection: View, position: Int): Any {

        val view = createPageView(position, collection)
        (collection as ViewPager).addView(view, 0)

        return view
    }

    override fun destroyItem(collection: View, position: Int, view: Any) {
        (collection as ViewPager).removeView(view as View)
    }


    /**
     * Inflates without a parent, so the caller must add the view; Glide fills the ImageView
     * asynchronously.
     */
    fun createPageView(position: Int, collection: View): View {
        val inflater =
            collection.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_pager_image, null)

        val image = view.findViewById<View>(R.id.image) as ImageView
        Glide.with(image.context).load(this.list[position].getImageUrl()).into(image)
        return view
    }

}
