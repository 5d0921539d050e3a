package ru.brisarex.model

/**
 * The two questions DiffUtil asks about list items (see RecyclerBindingAdapter.updateList).
 */
interface ISamable {
    /**
     * True when item is the same entity as this one, possibly with other contents.
     */
    fun areIdsTheSame(item: Any?): Boolean

    /**
     * True when item shows the same contents as this one.
     */
    fun areContentsTheSame(item: Any?): Boolean
}
