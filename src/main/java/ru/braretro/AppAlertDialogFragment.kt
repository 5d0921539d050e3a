package ru.braretro

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message with a title and one button. Its host (the parent fragment, else the activity) hears
 * of the button and of the dismissal through OnAppDialogListener, with the dialog's id and the
 * args given to newInstance. Show it with tag == id, so the host finds it by its id.
 */
class AppAlertDialogFragment : DialogFragment() {

    interface OnAppDialogListener {
        fun onDialogPositiveClick(id: String, args: Bundle?, view: View?)

        fun onDialogDismiss(id: String, args: Bundle?)
    }

    companion object {
        private const val ID_KEY = "ID_KEY"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val MESSAGE_KEY = "MESSAGE_KEY"
        private const val POSITIVE_TEXT_KEY = "POSITIVE_TEXT_KEY"
        private const val ARGS_KEY = "ARGS_KEY"

        fun newInstance(id: String, title: String?, message: String?, positiveText: String, args: Bundle? = null): DialogFragment {
            val fragment = AppAlertDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(ID_KEY, id)
                putString(TITLE_KEY, title)
                putString(MESSAGE_KEY, message)
                putString(POSITIVE_TEXT_KEY, positiveText)
                putBundle(ARGS_KEY, args)
            }
            return fragment
        }
    }

    private val dialogId: String
        get() = arguments?.getString(ID_KEY) ?: ""

    private val dialogArgs: Bundle?
        get() = arguments?.getBundle(ARGS_KEY)

    private val listener: OnAppDialogListener?
        get() = parentFragment as? OnAppDialogListener ?: activity as? OnAppDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString(TITLE_KEY))
            .setMessage(arguments?.getString(MESSAGE_KEY))
            .setPositiveButton(arguments?.getString(POSITIVE_TEXT_KEY)) { _, _ ->
                listener?.onDialogPositiveClick(dialogId, dialogArgs, null)
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismiss(dialogId, dialogArgs)
    }
}
