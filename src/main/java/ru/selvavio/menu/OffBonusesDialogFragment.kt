/*
 * Shows a dialog asking how many bonuses to write off, capped at a maximum, and reports the choice
 * to a listener. createInstance stores the maximum and initial value in the arguments; onCreate
 * reads them back, preferring saved state, and onSaveInstanceState writes them again so recreation
 * keeps them. onAttach resolves the listener from the context, parent fragment or activity, and
 * onCreateDialog wires the OK, cancel and back-key paths to onBonusesSelect or onBonusesCanceled.
 */
package ru.selvavio.menu

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import ru.brisarex.toString
import ru.selvavio.R

class OffBonusesDialogFragment : DialogFragment() {

    private var mListener: OffBonusesDialogFragmentListener? = null

    /**
     * Upper limit for the OK button; it stays 0.0 when neither the arguments nor saved state
     * supply it, and then any positive entry is rejected.
     */
    private var maxBonuses: Double = .0
    /**
     * Initial amount shown in the field; typing in the field does not update it.
     */
    private var valueBonuses: Double = .0

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = activity!!.layoutInflater
        @SuppressLint("InflateParams")
        val view = layoutInflater.inflate(R.layout.fragment_off_bonuses_dialog, null)

        editText = view.findViewById(R.id.bonuses)
        editText?.setText(valueBonuses.toString("%.0f"))
        // Moves the cursor to the end of the prefilled text, so typing appends to it.
        editText?.setSelection(editText?.text?.length ?: 0)

        val builder = MaterialDialog.Builder(context!!).apply {
            // Keeps the dialog open after a button press, so an over-limit entry can show a toast
            // without closing; each button callback calls dismiss() itself.
            autoDismiss(false)
            title("Укажите количество бонусов для писания")
            customView(view, false)
            positiveText("OK")
            negativeText("Отмена")
            positiveColorRes(R.color.main_color)
            negativeColorRes(android.R.color.black)
            onPositive { _, _ ->
                val text = maxBonuses.toString("%.0f")
                // Empty or non-numeric input becomes 0.0, and only the upper bound is checked:
                // with maxBonuses 150, entering 200 shows the toast and keeps the dialog open,
                // while entering 120 dismisses it and passes 120.0 to the listener.
                val count: Double = editText?.text?.toString()?.toDoubleOrNull() ?: 0.0
                if (count > maxBonuses) {
                    Toast.makeText(context, "Вы можете использовать максимум $text бонусов", Toast.LENGTH_SHORT).show()
                } else {
                    dismiss()
                    mListener?.onBonusesSelect(count)
                }
            }
            onNegative { _, _ ->
                dismiss()
                mListener?.onBonusesCanceled()
            }
            dismissListener {
                mListener?.onBonusesCanceled()
            }
            cancelListener {
                dismiss()
                mListener?.onBonusesCanceled()
            }
        }
        return builder.build().apply {
            // Returning false leaves the back key unconsumed, so the dialog's normal back handling
            // still runs after the listener is told on key release.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    mListener?.onBonusesCanceled()
                }
                false
            }
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Set in onCreateDialog and read later by the OK callback.
     */
    private var editText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, and the field's current value is the fallback for each
        // missing key.
        maxBonuses = savedInstanceState?.getDouble(ARG_MAX_BONUSES, maxBonuses) ?: arguments?.getDouble(ARG_MAX_BONUSES, maxBonuses) ?: maxBonuses
        valueBonuses = savedInstanceState?.getDouble(ARG_VALUE_BONUSES, valueBonuses) ?: arguments?.getDouble(ARG_VALUE_BONUSES, valueBonuses) ?: valueBonuses
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble(ARG_MAX_BONUSES, maxBonuses)
        outState.putDouble(ARG_VALUE_BONUSES, valueBonuses)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked in this order and the first match is used; attaching where none of them
        // implements the listener throws.
        mListener = when {
            context is OffBonusesDialogFragmentListener -> context
            parentFragment is OffBonusesDialogFragmentListener -> parentFragment as OffBonusesDialogFragmentListener
            activity is OffBonusesDialogFragmentListener -> activity as OffBonusesDialogFragmentListener
            else -> throw IllegalArgumentException("parent must implement OffBonusesDialogFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that callbacks arriving after detach reach no listener.
        mListener = null
    }

    interface OffBonusesDialogFragmentListener {
        fun onBonusesSelect(value: Double)
        fun onBonusesCanceled()
    }

    companion object {
        private const val ARG_MAX_BONUSES = "ARG_MAX_BONUSES"
        private const val ARG_VALUE_BONUSES = "ARG_VALUE_BONUSES"

        /**
         * Builds the dialog with both values in the arguments bundle, where onCreate looks for
         * them.
         */
        fun createInstance(maxBonuses: Double, valueBonuses: Double): OffBonusesDialogFragment {
            return OffBonusesDialogFragment().apply {
                arguments = Bundle().apply {
                    putDouble(ARG_MAX_BONUSES, maxBonuses)
                    putDouble(ARG_VALUE_BONUSES, valueBonuses)
                }
            }
        }
    }
}
