/*
 * Lets DiffUtil compare two lists of ISamable items. Both list sizes come straight from the lists.
 * Both equality questions go to the old item, which receives the new item as its argument.
 */
package ru.brisarex.recyclerview

import androidx.recyclerview.widget.DiffUtil
import ru.brisarex.model.ISamable

/**
 * Compares two lists of ISamable items by their own rules.
 */
class AppDiffCallback<T : ISamable>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * DiffUtil supplies both positions, and each one indexes its own list directly.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].areIdsTheSame(newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].areContentsTheSame(newList[newItemPosition])
}
