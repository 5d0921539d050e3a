package ru.selvavio

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import ru.braretro.BaseActivity
import ru.braretro.IBackButtonSupportFragment
import ru.quaretia.MENU
import ru.quaretia.model.SectionItem
import ru.selvavio.bonuses.BonusesFragment
import ru.selvavio.bonuses.LoginActivity
import ru.selvavio.menu.AppOrdersHistoryFragment
import ru.selvavio.menu.TopMenuFragment

/**
 * The main screen: a toolbar, the shown fragment and the tab bar of menu, history, bonuses and
 * others. Other screens open a tab by the Intent extra FRAGMENT_KEY.
 */
class MainActivity : BaseActivity() {

    companion object {
        const val FRAGMENT_KEY = "FRAGMENT_KEY"
        const val MENU_FRAGMENT_KEY = "MENU_FRAGMENT_KEY"
        const val HISTORY_FRAGMENT_KEY = "HISTORY_FRAGMENT_KEY"
        const val BONUSES_FRAGMENT_KEY = "BONUSES_FRAGMENT_KEY"
        const val STOCK_FRAGMENT_KEY = "STOCK_FRAGMENT_KEY"

        const val TAB_MENU = 0
        const val TAB_HISTORY = 1
        const val TAB_BONUSES = 2
        const val TAB_OTHERS = 3

        private const val TAB_KEY = "TAB_KEY"
        private const val BASKET_OPTIONS_TAG = "BASKET_OPTIONS_TAG"
        private val TAB_TITLES = intArrayOf(R.string.main_tab_menu, R.string.main_tab_history, R.string.main_tab_bonuses, R.string.main_tab_others)
        private val TAB_ICONS = intArrayOf(R.drawable.ic_bar_menu, R.drawable.ic_bar_orders, R.drawable.ic_bar_bonuses, R.drawable.ic_bar_other)
        private val TAB_ICONS_ACTIVE = intArrayOf(R.drawable.ic_bar_menu_active, R.drawable.ic_bar_orders_active, R.drawable.ic_bar_bonuses_active, R.drawable.ic_bar_other_active)
    }

    private lateinit var mTabs: TabLayout
    private lateinit var mToolbar: Toolbar

    /**
     * Arguments for the fragment of the tab an Intent opens (the bonuses tab's welcome notice).
     */
    private var mTabArgs: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mToolbar = findViewById<View>(R.id.main_app_bar).findViewById(R.id.app_toolbar)
        setMainToolbar()

        // A fragment with its own app_toolbar (history, bonuses) replaces the main one while shown.
        // Each shows one title and one icon: its own, not the app's name or the menu's logo.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f.id != R.id.fragment_container) return
                val ownToolbar = v.findViewById<View>(R.id.app_toolbar) != null
                findViewById<View>(R.id.main_app_bar).visibility = if (ownToolbar) View.GONE else View.VISIBLE
                if (!ownToolbar) setMainToolbar()
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f.id == R.id.fragment_container) supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }, false)

        mTabs = findViewById(R.id.main_tabs)
        mTabs.tabIconTint = null
        for (i in TAB_TITLES.indices) {
            mTabs.addTab(mTabs.newTab().setText(TAB_TITLES[i]).setIcon(TAB_ICONS[i]), false)
        }
        mTabs.getTabAt(savedInstanceState?.getInt(TAB_KEY, TAB_MENU) ?: TAB_MENU)?.let {
            it.select()
            it.setIcon(TAB_ICONS_ACTIVE[it.position])
        }
        mTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.setIcon(TAB_ICONS_ACTIVE[tab.position])
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setIcon(TAB_ICONS[tab.position])
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // After recreation the fragment manager brings the shown fragment back by itself.
        if (savedInstanceState == null) {
            // The basket badge in the toolbar, opening the basket.
            supportFragmentManager.beginTransaction()
                .add(MENU.factory.newInstanceBasketOptionsItemFragment(), BASKET_OPTIONS_TAG)
                .commit()
            openTab(tabOf(intent) ?: TAB_MENU, intent.extras)
            showLoginOnFirstStart()
        }
    }

    /**
     * Started again while running (singleTask): an Intent with FRAGMENT_KEY opens its tab, one
     * without it keeps the current tab.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        tabOf(intent)?.let { openTab(it, intent.extras) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(TAB_KEY, mTabs.selectedTabPosition)
    }

    /**
     * Back goes first to the shown fragment, if it takes it.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment is IBackButtonSupportFragment && fragment.onBackPressed()) return
        super.onBackPressed()
    }

    private fun setMainToolbar() {
        // The shown fragment sets its own icon when it resumes: the last one's logo and icon go.
        mToolbar.logo = null
        mToolbar.findViewById<View>(android.R.id.icon).visibility = View.GONE
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * The banners' stock (promotions) live in the menu tab, so STOCK opens it.
     */
    private fun tabOf(intent: Intent?): Int? = when (intent?.getStringExtra(FRAGMENT_KEY)) {
        MENU_FRAGMENT_KEY, STOCK_FRAGMENT_KEY -> TAB_MENU
        HISTORY_FRAGMENT_KEY -> TAB_HISTORY
        BONUSES_FRAGMENT_KEY -> TAB_BONUSES
        else -> null
    }

    private fun openTab(position: Int, args: Bundle?) {
        mTabArgs = args
        val tab = mTabs.getTabAt(position)
        if (tab == null || tab.isSelected) showTab(position) else tab.select()
    }

    /**
     * A new fragment for the tab; what other screens stacked over the last one is dropped.
     */
    private fun showTab(position: Int) {
        val fragment = when (position) {
            TAB_HISTORY -> AppOrdersHistoryFragment()
            TAB_BONUSES -> BonusesFragment.createInstance(mTabArgs)
            TAB_OTHERS -> OthersFragment()
            else -> TopMenuFragment.newInstance(SectionItem("1", "", getString(R.string.menu_menu)))
        }
        mTabArgs = null
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Once per process: with no token and no skip yet, the login screen opens over this one.
     */
    private fun showLoginOnFirstStart() {
        val app = App.getInstance()
        if (!app.startSplash) return
        app.startSplash = false
        if (AppPrefs.getToken() == null && !AppPrefs.getBonusesSkippedByUser())
            startActivity(Intent(this, LoginActivity::class.java))
    }
}
