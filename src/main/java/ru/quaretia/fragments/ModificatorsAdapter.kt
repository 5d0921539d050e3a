/*
 * Feeds an item's modificators to a spinner. The closed view and the drop-down rows use separate
 * layouts, and both pass through bindView. Recycled views are reused as they are and only get
 * their text reset.
 */
package ru.quaretia.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import ru.quaretia.model.BarMenuItem

/**
 * Spinner adapter over an item's modificators. Each row shows the modificator's title in the
 * layout's root TextView, or in its android.R.id.text1.
 */
class ModificatorsAdapter(context: Context, items: List<BarMenuItem>, private val viewResId: Int, private val dropDownViewResId: Int) :
    ArrayAdapter<BarMenuItem>(context, viewResId, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView ?: LayoutInflater.from(context).inflate(viewResId, parent, false), position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(convertView ?: LayoutInflater.from(context).inflate(dropDownViewResId, parent, false), position)
    }

    private fun bindView(view: View, position: Int): View {
        // A root that is not a TextView and has no text1 child is returned without text; an item
        // with a null title leaves the text empty.
        val textView = view as? TextView ?: view.findViewById(android.R.id.text1)
        textView?.text = getItem(position)?.title
        return view
    }
}
