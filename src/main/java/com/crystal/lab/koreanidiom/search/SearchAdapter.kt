/*
 * Shows each entry of the shared Keywords.data list as a row with its word, so the activity calls
 * notifyDataSetChanged after that list changes. Each bound row carries its Keyword as its view
 * tag. One shared click listener reads that tag, stores it in Keywords.selected and then notifies
 * the listener.
 */
package com.crystal.lab.koreanidiom.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.crystal.lab.koreanidiom.R
import com.crystal.lab.koreanidiom.model.Keyword
import com.crystal.lab.koreanidiom.model.Keywords
import com.crystal.lab.koreanidiom.util.Click

class SearchAdapter(private val listener: OnListFragmentInteractionListener?) :
    RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    private val onClickListener: View.OnClickListener

    init {
        // One listener is built once and reused for every row, so the item comes from the view tag
        // rather than a captured position. A tap is ignored when Click.double() returns false.
        onClickListener = View.OnClickListener { view ->
            if (!Click.double()) return@OnClickListener

            Keywords.selected = view.tag as Keyword
            listener?.onListFragmentInteraction()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = Keywords.data[position]
        with(holder) {
            view.tag = item
            view.setOnClickListener(onClickListener)

            word.text = item.word
        }
    }

    override fun getItemCount() = Keywords.data.size

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val word: TextView = view.findViewById(R.id.word)
    }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction()
    }
}
