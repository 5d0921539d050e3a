package ru.selvavio.common

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import io.github.inflationx.calligraphy3.TypefaceUtils
import ru.selvavio.R

/**
 * TextInputLayout draws its hint and error itself, out of Calligraphy's reach, so the font named
 * by fontPath is loaded here and given to them.
 */
class CalligraphyTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs) {

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.fontPath))
        a.getString(0)?.let { path -> TypefaceUtils.load(context.assets, path)?.let { typeface = it } }
        a.recycle()
    }
}
