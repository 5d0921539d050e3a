package ru.brisarex.views.edittext

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

object TextView {
    /**
     * Shows html in textView; a tap on one of its links calls onUrlClick with the link's address
     * instead of opening it.
     */
    fun setTextViewHTML(textView: android.widget.TextView, html: String, onUrlClick: (String) -> Unit) {
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onUrlClick.invoke(span.url)
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span))
            text.removeSpan(span)
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
