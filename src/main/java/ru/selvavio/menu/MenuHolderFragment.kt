/*
 * Shows one menu section as a pager with tabs. Each subsection becomes an AppOrderItemsFragment
 * page, or the section itself is the only page when it has none. onCreate takes the section from
 * saved state or arguments and subscribes to ApiService.apiDataObservable. Each emission looks up
 * the section by id, swaps in the result, then rebuilds the pager adapter and tab views.
 * mSectionItem is the shared state that getCount, page titles, pages and the fragment title all
 * read.
 */
package ru.selvavio.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.braretro.BaseFragment
import ru.selvavio.AppLog
import ru.selvavio.R
import ru.quaretia.common.findSectionById
import ru.quaretia.model.MenuData
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class MenuHolderFragment : BaseFragment() {
    /**
     * Replaced whenever API data holds a section with its id, and saved in onSaveInstanceState.
     */
    private var mSectionItem: SectionItem? = null

    private var mMenuDataSubscriber: Disposable? = null

    private var mPager: ViewPager? = null
    private var mPagerAdapter: PagerAdapter? = null
    private var mTabLayout: TabLayout? = null

    private fun restoreState() {
        // Falls back to the menu_menu string when there is no section.
        setSupportActionBarText(mSectionItem?.title ?: getString(R.string.menu_menu))
        setSupportActionIcon(null)
        supportActionBar?.setIcon(null)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments, so a section refreshed from the API survives
        // recreation.
        if (savedInstanceState != null) {
            mSectionItem = savedInstanceState.getSerializable(SECTION_ITEM_KEY) as SectionItem
        } else {
            mSectionItem = arguments?.getSerializable(SECTION_ITEM_KEY) as SectionItem
        }

        // Subscribes before the view exists. An early result finds mPager null, and onViewCreated
        // then builds the adapter again.
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu_holder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mPager = view.findViewById(ru.crapps.syan.R.id.pager)
        mTabLayout = view.findViewById(R.id.pager_title_strip)
        mTabLayout?.setupWithViewPager(mPager)

        // Pages are nested fragments, so they use the child fragment manager.
        childFragmentManager.let {
            mPagerAdapter = ScreenSlidePagerAdapter(it)
            mPager?.adapter = mPagerAdapter
        }
    }

    private fun loadData() {
        setLoading(true)
        mMenuDataSubscriber = ApiService.apiDataObservable
            .map { menuData: MenuData ->
                findSectionById(menuData, mSectionItem?.id)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setLoading(false)
                // A null lookup keeps the previous section.
                if (it != null) {
                    mSectionItem = it
                }
                // A fresh adapter is set, so the pages are rebuilt from the updated section.
                childFragmentManager.let {
                    mPagerAdapter = ScreenSlidePagerAdapter(it)
                    mPager?.adapter = mPagerAdapter
                }
                // Runs after the adapter swap, so the custom views go onto the tabs created for
                // the new adapter.
                refreshTabs()
            }, {
                setLoading(false)
                AppLog.e(activity, it)
            })
    }

    override fun onDestroy() {
        super.onDestroy()

        if (mMenuDataSubscriber != null) {
            mMenuDataSubscriber?.dispose()
        }
    }

    private fun refreshTabs() {
        (0..(mTabLayout?.tabCount ?: 0)).forEach {
            mTabLayout?.getTabAt(it)?.customView = createCustomTab(it)
        }
        // With one page or none the tab strip is hidden, e.g. a section without subsections has
        // one page and no tabs.
        mTabLayout?.visibility = if ((mTabLayout?.tabCount ?: 0) > 1) View.VISIBLE else View.GONE
    }

    private fun setLoading(loading: Boolean) {

    }

    private fun createCustomTab(position: Int): View {
        // Inflated without a parent; the TextView found by android.R.id.text1, not the root, is
        // returned as the tab view.
        val tabView = LayoutInflater.from(context).inflate(R.layout.sub_section_item, null)
        val textView = tabView.findViewById<TextView>(android.R.id.text1)
        textView.text = getPageSectionItem(position)?.title
        return textView
    }

    private fun getPageSectionItem(position: Int): SectionItem? {
        // With subsections, the position indexes that list; otherwise every position maps to the
        // section itself, matching getCount's single page.
        return if ((mSectionItem?.sections?.size ?: 0) > 0) {
            mSectionItem?.sections!!.get(position)
        } else {
            mSectionItem
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SECTION_ITEM_KEY, mSectionItem)
    }

    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            // E.g. 4 subsections give 4 pages; an empty or null list gives 1.
            return if ((mSectionItem?.sections?.size ?: 0) > 0) mSectionItem?.sections?.size ?: 0 else 1
        }

        override fun getItem(position: Int): Fragment {
            val sectionItem = getPageSectionItem(position)
            // Every page gets hasSubSection = false.
            return AppOrderItemsFragment.newInstance(sectionItem, hasSubSection = false)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getPageSectionItem(position)?.title
        }
    }

    /**
     * Reads always return mSectionItem's title; a set value goes into the backing field but the
     * getter never reads it.
     */
    override var fragmentTitle: String? = null
        set(fragmentTitle) {
        field = fragmentTitle }

        get() {
        return mSectionItem?.title
    }

    companion object {

        const val SECTION_ITEM_KEY = "SECTION_ITEM_KEY"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param sectionItem section item.
         * @return A new instance of fragment `MenuHolderFragment`.
         */
        fun newInstance(sectionItem: SectionItem): Fragment {
            // The section goes into arguments, which onCreate reads back under SECTION_ITEM_KEY
            // when no saved state exists.
            val fragment = MenuHolderFragment()
            val args = Bundle()
            args.putSerializable(SECTION_ITEM_KEY, sectionItem)
            fragment.arguments = args
            return fragment
        }
    }
}
