/*
 * Hosts one AppBrowserFragment under a toolbar whose Up arrow acts as Back. startActivity puts the
 * title and url into the intent, and onCreate hands them to the fragment. Subclasses are started
 * through the same method with their own class, so they read the same extras. A missing extra
 * becomes an empty string.
 */
package ru.selvavio.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ru.selvavio.R

/**
 * A page of the site on its own screen, with an Up arrow over the AppBrowserFragment.
 */
open class AppBrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_browser)
        setSupportActionBar(findViewById(R.id.app_toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // After a recreation the fragment manager brings the fragment back itself.
        if (savedInstanceState == null)
            // replace leaves a single fragment in the container.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AppBrowserFragment.newInstance(intent.getStringExtra(TITLE_KEY) ?: "", intent.getStringExtra(URL_KEY) ?: ""))
                .commit()
    }

    override fun attachBaseContext(newBase: Context) { super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> { onBackPressed(); true }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TITLE_KEY = "TITLE_KEY"
        private const val URL_KEY = "URL_KEY"

        /**
         * activityClass defaults to this class; BonusesInfoActivity passes its own class so that
         * the extras reach its inherited onCreate.
         */
        fun startActivity(context: Activity, title: String, url: String, activityClass: Class<out AppBrowserActivity> = AppBrowserActivity::class.java) {
            val intent = Intent(context, activityClass)
            intent.putExtra(TITLE_KEY, title)
            intent.putExtra(URL_KEY, url)
            context.startActivity(intent)
        }
    }
}
