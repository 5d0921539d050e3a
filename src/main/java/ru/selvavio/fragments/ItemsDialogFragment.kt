/*
 * Shows a dialog with a title and a tappable list of text items, and reports the chosen one to the
 * hosting activity. create packs the title, items and request id into the arguments bundle;
 * onCreate reads them back, preferring saved state so the values survive recreation, and
 * onSaveInstanceState writes the same three keys. onAttach takes the listener from the host, and
 * onCreateView builds the list; a tap passes position, item text and request id to that listener,
 * then dismisses. onStart sets the window width.
 */
package ru.selvavio.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import ru.brisarex.dip2px
import ru.selvavio.App
import ru.selvavio.R

class ItemsDialogFragment : DialogFragment() {

    private var mRequestId: Int = 0
    private lateinit var mTitle: String
    private lateinit var mItems: Array<CharSequence>
    private lateinit var mListener: OnItemSelectedListener

    /**
     * Width is 86% of the display width, capped at dip2px(500f). Example: a 1080 px wide display
     * gives 928.8; if the cap is larger, toInt yields 928.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        val displaySize = Point()
        window!!.windowManager.defaultDisplay.getSize(displaySize)

        val w = (displaySize.x * widthPercentsOfScreen / 100)
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first keeps every other window setting and changes only
        // the width.
        params.copyFrom(window.attributes)
        params.width = Math.min(w, dip2px(500f, App.instance)).toInt()

        window.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; a missing title or item array falls back to an empty
        // string or an empty array.
        if (savedInstanceState != null) {
            mRequestId = savedInstanceState.getInt(ItemsDialogFragment.REQUEST_ID_KEY)
            mTitle = savedInstanceState.getString(ItemsDialogFragment.TITLE_KEY) ?: ""
            mItems = savedInstanceState.getCharSequenceArray(ItemsDialogFragment.ITEMS_KEY) ?: arrayOf()
        } else if (arguments != null) {
            mRequestId = arguments?.getInt(ItemsDialogFragment.REQUEST_ID_KEY) ?: mRequestId
            mTitle = arguments?.getString(ItemsDialogFragment.TITLE_KEY) ?: ""
            mItems = arguments?.getCharSequenceArray(ItemsDialogFragment.ITEMS_KEY) ?: arrayOf()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(ItemsDialogFragment.REQUEST_ID_KEY, mRequestId)
        outState.putString(ItemsDialogFragment.TITLE_KEY, mTitle)
        outState.putCharSequenceArray(ItemsDialogFragment.ITEMS_KEY, mItems)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_items_dialog, container, false)

        val titleView = view.findViewById<TextView>(R.id.titleView)
        titleView.text = mTitle

        val dialogListView = view.findViewById<ListView>(R.id.listView)
        context?.let {
            dialogListView.adapter = ArrayAdapter(it, R.layout.fragment_items_item, mItems)
        }

        // position indexes mItems directly because the adapter is built from that same array.
        dialogListView.setOnItemClickListener { _, _, position, _ ->
            mListener.onItemSelected(position, mItems[position], mRequestId)
            dismiss()
        }
        val window = dialog?.window
        window?.setBackgroundDrawableResource(R.drawable.items_dialog_background)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the platform title bar, since the layout carries its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host context must implement OnItemSelectedListener; any other context ends in a
            // ClassCastException at attach time.
            mListener = context as OnItemSelectedListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity!!.toString() + " must implement OnArticleSelectedListener")
        }

    }

    private val widthPercentsOfScreen: Float
        get() = 86.0f


    companion object {

        val TITLE_KEY = "TITLE_KEY"
        val ITEMS_KEY = "ITEMS_KEY"
        val REQUEST_ID_KEY = "REQUEST_ID_KEY"

        /**
         * The request id travels back with each selection, so one host can tell apart several
         * dialogs that share its listener.
         */
        fun create(title: String,
                   items: Array<CharSequence>,
                   requestId: Int): DialogFragment {
            val b = Bundle()
            b.putInt(ItemsDialogFragment.REQUEST_ID_KEY, requestId)
            b.putString(ItemsDialogFragment.TITLE_KEY, title)
            b.putCharSequenceArray(ItemsDialogFragment.ITEMS_KEY, items)


            val dialog = ItemsDialogFragment()
            dialog.arguments = b
            return dialog
        }
    }
}
