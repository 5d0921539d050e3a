/*
 * Builds observables that report whether an EditText's text passes a length check and show errors
 * on its TextInputLayout. The view-lookup and min/max overloads feed the last one, which runs a
 * validator. On each text change it first clears the error, waits for one second of quiet on the
 * main thread, then emits the validator's result. A failing validator re-enables the error with a
 * message.
 */
package ru.brisarex.rx

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object RxUtils {

    fun createMinMaxLengthObservable(view: View, editViewResId: Int, inputLayoutViewResId: Int, minValue: Int?, maxValue: Int?): Observable<Boolean> {
        // Both ids must resolve under the given root view.
        val inputLayoutView = view.findViewById<TextInputLayout>(inputLayoutViewResId)
        val editView = view.findViewById<EditText>(editViewResId)
        return createMinMaxLengthObservable(editView, inputLayoutView, minValue, maxValue)
    }

    fun createMinMaxLengthObservable(editView: EditText,
                                     inputLayoutView: TextInputLayout,
                                     minValue: Int?,
                                     maxValue: Int?): Observable<Boolean> {
        return createMinMaxLengthObservable(editView, inputLayoutView, {
            var result = true
            // A null bound skips its check, and the minimum is checked first. Example: with min 3
            // and max 10, "ab" emits false with the min message, while "abcd" emits true and
            // leaves the error disabled.
            if (minValue != null && it.length < minValue) {
                result = false
                inputLayoutView.isErrorEnabled = true
                // A minimum of 1 gets its own message instead of the numeric one.
                inputLayoutView.error = if (minValue == 1) "Обязательное поле" else "Мин: $minValue"
            } else if (maxValue != null && it.length > maxValue) {
                result = false
                inputLayoutView.isErrorEnabled = true
                inputLayoutView.error = "Макс: $maxValue"
            }
            result
        })
    }

    fun createMinMaxLengthObservable(editView: EditText,
                                     inputLayoutView: TextInputLayout,
                                     validator: (CharSequence) -> Boolean): Observable<Boolean> {
        // Debouncing on the main thread means the validator touches the views on the UI thread.
        return RxTextView.textChanges(editView)
                .doOnNext { inputLayoutView.isErrorEnabled = false }
                .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map { validator.invoke(it) }
    }
}
