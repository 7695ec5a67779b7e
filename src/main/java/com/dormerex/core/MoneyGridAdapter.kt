/*
 * Shows a list of strings as grid tiles and highlights the tile at selectedPosition. getView
 * reuses recycled views through a ViewHolder stored in the view's tag.
 */
package com.dormerex.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView

import com.dormerex.android.umay.R

class MoneyGridAdapter(
    private val mContext: Context,
    private val list: List<String>
) : BaseAdapter() {
    /**
     * -1 matches no position, so no tile starts highlighted.
     */
    var selectedPosition = -1
    private val inflater = LayoutInflater.from(mContext)

    override fun getItem(position: Int): String {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("SetTextI18n", "ViewHolder")
    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {

        val view: View
        val viewHolder: ViewHolder
        // The holder is kept in the tag, so findViewById runs only when a view is first inflated.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_with_draw_money, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }


        // The last entry is shown without the currency suffix
        if (i == list.size - 1) {
            viewHolder.textView.text="${list[i]}"
        } else {
            viewHolder.textView.text="${list[i]} บาท"
        }

        // Both branches set the background and the text color because a recycled view keeps its
        // previous styling; with selectedPosition 2, only position 2 gets the blue shape and white
        // text.
        if (selectedPosition != i) {
            viewHolder.frame.setBackgroundResource(R.drawable.shape_rect_gray)

            viewHolder.textView.setTextColor(Color.parseColor("#000000"))
        } else {
            viewHolder.frame.setBackgroundResource(R.drawable.shape_rect_blue)
            viewHolder.textView.setTextColor(Color.parseColor("#ffffff"))
        }
        return view
    }

    /**
     * Looks up the text and background views once for each inflated item.
     */
    inner class ViewHolder(view: View) {
        val textView: TextView = view.findViewById(R.id.textNumber)
        val frame: FrameLayout = view.findViewById(R.id.flBG)
    }

}
