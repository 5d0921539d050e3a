package ru.selvavio.bonuses

import android.app.Activity
import ru.selvavio.browser.AppBrowserActivity

/**
 * The bonus programme's info pages (win-bonuses, win-info) in the in-app browser.
 */
class BonusesInfoActivity : AppBrowserActivity() {

    companion object {
        fun startActivity(context: Activity, title: String, url: String) =
            AppBrowserActivity.startActivity(context, title, url, BonusesInfoActivity::class.java)
    }
}
