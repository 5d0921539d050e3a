@file:JvmName("ContextUtils")

package ru.brisarex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.BoolRes

/**
 * dp to px with the screen density, rounded: 4.dip2px(context) is 8 at density 2.0.
 */
@JvmName("dip2pxExt")
fun Int.dip2px(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)

fun dip2px(dp: Int, context: Context): Int = dp.dip2px(context)

fun dip2px(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

@JvmName("getBooleanExt")
fun Context.getBoolean(@BoolRes id: Int): Boolean = resources.getBoolean(id)

fun getBoolean(context: Context, @BoolRes id: Int): Boolean = context.getBoolean(id)

/**
 * Dark navigation bar buttons for a light bar background; from Android 8.0 (API 26), which has
 * the flag, and a no-op before.
 */
@JvmName("setLightNavigationBarExt")
fun Activity.setLightNavigationBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}

fun setLightNavigationBar(activity: Activity) = activity.setLightNavigationBar()

/**
 * The intent's string extra, or defaultValue when it has none.
 */
fun getStringExtra(intent: Intent, key: String, defaultValue: String): String? =
    if (intent.hasExtra(key)) intent.getStringExtra(key) else defaultValue
