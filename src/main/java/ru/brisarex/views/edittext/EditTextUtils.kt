@file:JvmName("EditTextUtils")

package ru.brisarex.views.edittext

import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes

/**
 * Calls block with the whole text after every change.
 */
fun EditText.afterTextChanged(block: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            block.invoke(s?.toString() ?: "")
        }
    })
}

/**
 * A phone field with prefix "8": font and size as given, the hint shown.
 */
fun EditText.setPhoneMask(font: String, @DimenRes textSizeRes: Int, @ColorInt textColor: Int) =
    setPhoneMask(font = font, size = textSizeRes, prefix = "8", color = textColor, hintEnabled = true)

/**
 * A phone field: the font (an asset path), the text size (a dimension resource) and colour, the
 * phone keyboard, and the typed digits formatted as "8 (912) 345-67-89" after the prefix. With
 * hintEnabled the empty field shows that mask as its hint.
 */
fun EditText.setPhoneMask(font: String, @DimenRes size: Int, prefix: String, @ColorInt color: Int, hintEnabled: Boolean) {
    typeface = Typeface.createFromAsset(context.assets, font)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))
    setTextColor(color)
    inputType = InputType.TYPE_CLASS_PHONE
    if (hintEnabled) hint = "$prefix (___) ___-__-__"
    addTextChangedListener(PhoneMaskWatcher(prefix))
}

/**
 * Rewrites the text to the mask as far as it is filled: "9", "89" and "+79" all become "8 (9".
 * Nothing follows the last digit, so Back always removes a digit.
 */
private class PhoneMaskWatcher(private val prefix: String) : TextWatcher {
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // "+" and "+7" wait for the next digit: the 7 is the country code, not the number's first digit
        if (editing || s.isEmpty() || s.toString() == "+" || s.toString() == "+7") return
        var digits = s.toString().filter { it.isDigit() }
        val prefixDigits = prefix.filter { it.isDigit() }
        if (s.startsWith(prefix)) digits = digits.drop(prefixDigits.length)
        else if (s.startsWith("+7")) digits = digits.drop(1)
        else if (digits.length == 11 && (digits[0] == '7' || digits[0] == '8')) digits = digits.drop(1)
        digits = digits.take(10)

        val masked = StringBuilder(prefix)
        digits.forEachIndexed { i, c ->
            when (i) {
                0 -> masked.append(" (")
                3 -> masked.append(") ")
                6, 8 -> masked.append('-')
            }
            masked.append(c)
        }
        if (masked.toString() != s.toString()) {
            editing = true
            s.replace(0, s.length, masked)
            editing = false
        }
    }
}
