/*
 * Wraps an AlertDialog built from a builder that a subclass supplies. create() applies the
 * cancelable flag, builds the dialog, stores it in dialog and, unless background is null, sets the
 * window background. The listener helpers register on the builder, so they must run before
 * create().
 */
package ru.braretro

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog

abstract class BaseDialogHelper {
    var dialog: AlertDialog? = null

    open var cancelable: Boolean = true
    open val background: Drawable? = ColorDrawable(0)

    abstract val builder: AlertDialog.Builder

    abstract val dialogView: View?

    open fun create(): AlertDialog {
        dialog = builder.setCancelable(cancelable).create()
        if (background != null) {
            dialog?.window?.setBackgroundDrawable(background)
        }
        return dialog!!
    }

    open fun onDialogCreated() {
        //do nothing
    }

    open fun onCancelListener(func: () -> Unit): AlertDialog.Builder = builder.setOnCancelListener {
        func.invoke()
    }

    open fun onDismissListener(func: () -> Unit): AlertDialog.Builder = builder.setOnDismissListener {
        func.invoke()
    }
}
