/*
 * Shows a list of ISamable items in a RecyclerView by inflating a row layout and binding each item
 * to one data-binding variable. Constructors store the layout id, the variable id and any extra
 * handler variables, then load the first list through updateList. updateList swaps in the new list
 * and sends diff notifications to the adapter. onCreateViewHolder inflates the layout chosen by
 * getHolderResId. onBindViewHolder binds the item, wires the click and long-click listeners, sets
 * the handler variables and then calls the bind listener; the listener setters return the adapter
 * so calls can be chained.
 */
package ru.brisarex.recyclerview

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.brisarex.model.ISamable

open class RecyclerBindingAdapter<T : ISamable> : RecyclerView.Adapter<RecyclerBindingAdapter.BindingHolder> {

    /**
     * The default ignores viewType and returns the constructor's layout; a subclass can override
     * it to pick a layout per view type, since onCreateViewHolder inflates whatever this returns.
     */
    protected open fun getHolderResId(viewType: Int): Int {
        return holderLayout
    }

    open class BindingHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Nullable, so every use in onBindViewHolder goes through safe calls.
         */
        val binding: ViewDataBinding? = createViewDataBinding(v)
        var timer: CountDownTimer? = null

        open fun createViewDataBinding(v: View): ViewDataBinding? {
            return DataBindingUtil.bind<ViewDataBinding>(v)
        }
    }

    /**
     * Assigning this directly bypasses updateList, so no change notifications are sent.
     */
    var items: List<T> = ArrayList()
    private var holderLayout = 0
    /**
     * Data-binding variable id that receives each row's item in onBindViewHolder.
     */
    private var variableId: Int = 0

    private var onBindViewHolderListener: OnBindViewHolderListener<T>? = null
    private var onItemClickListener: OnItemClickListener<T>? = null
    private var onItemLongClickListener: OnItemLongClickListener<T>? = null

    /**
     * Maps binding variable ids to objects set on every row after its item; null means there are
     * none.
     */
    private var clickHandlers: Map<Int, Any>? = null

    constructor(holderLayout: Int, variableId: Int, items: List<T>) : super() {
        this.holderLayout = holderLayout
        this.variableId = variableId
        // items starts empty, so the diff reports every initial row as an insertion.
        updateList(items)
    }

    constructor(holderLayout: Int, variableId: Int, items: List<T>, clickId: Int, clickHandler: Any) : super() {
        this.holderLayout = holderLayout
        this.variableId = variableId
        updateList(items)
        // A single handler is stored as a one-entry map, so binding has only one path.
        this.clickHandlers = hashMapOf(clickId to clickHandler)
    }

    constructor(holderLayout: Int, variableId: Int, items: List<T>, clickHandlers: Map<Int, Any>?) : super() {
        this.holderLayout = holderLayout
        this.variableId = variableId
        updateList(items)
        this.clickHandlers = clickHandlers
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(getHolderResId(viewType), parent, false)
        return BindingHolder(view)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // The listeners below capture this item, but they read the row's position only when
        // clicked.
        val samable = items[position]
        holder.binding?.setVariable(variableId, samable)
        // Applies the binding now, so the row shows its item before it is measured.
        holder.binding?.executePendingBindings()
        // Clicks report the row's position at click time, which stays right after a move.
        if (holder.binding?.root is CardView) {
            // Card layouts receive clicks on their first child instead of the card itself
            val cardView = holder.binding?.root as CardView
            cardView.getChildAt(0).setOnClickListener { onItemClickListener?.onItemClick(holder.bindingAdapterPosition, samable) }
            // With no long-click listener, == true turns null into false, so the event is not
            // consumed.
            cardView.getChildAt(0).setOnLongClickListener { onItemLongClickListener?.onItemLongClick(holder.bindingAdapterPosition, samable) == true }
        } else {
            holder.binding?.root?.setOnClickListener { onItemClickListener?.onItemClick(holder.bindingAdapterPosition, samable) }
            holder.binding?.root?.setOnLongClickListener { onItemLongClickListener?.onItemLongClick(holder.bindingAdapterPosition, samable) == true }
        }
        clickHandlers?.forEach { (key, value) ->
            holder.binding?.setVariable(key, value)
        }
        // Runs last, so it can change whatever the binding and listeners set above.
        onBindViewHolderListener?.onBindViewHolder(holder, position, samable)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnBindViewHolderListener<T> {
        fun onBindViewHolder(holder: BindingHolder, position: Int, item: T)
    }

    interface OnItemClickListener<T> {
        fun onItemClick(position: Int, item: T)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(position: Int, item: T): Boolean
    }

    fun setOnBindViewHolderListener(onBindViewHolderListener: OnBindViewHolderListener<T>): RecyclerBindingAdapter<T> {
        this.onBindViewHolderListener = onBindViewHolderListener
        return this
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<T>): RecyclerBindingAdapter<T> {
        this.onItemClickListener = onItemClickListener
        return this
    }

    fun setItemLongClickListener(onItemLongClickListener: OnItemLongClickListener<T>): RecyclerBindingAdapter<T> {
        this.onItemLongClickListener = onItemLongClickListener
        return this
    }

    private fun createDiffCallback(oldList: List<T>, newList: List<T>): DiffUtil.Callback {
        return AppDiffCallback(oldList, newList)
    }

    fun updateList(newList: List<T>) {
        val oldList = items
        items = newList
        // Computed on the calling thread before the updates are dispatched.
        val result = DiffUtil.calculateDiff(createDiffCallback(oldList, newList))
        result.dispatchUpdatesTo(this)
        // When the size changed, rebind all rows so captured positions stay current
        if (oldList.size != items.size) {
            // Example: going from 3 to 5 items dispatches two insertions, then this rebinds rows 0
            // to 4.
            notifyItemRangeChanged(0, items.size)
        }
    }
}
