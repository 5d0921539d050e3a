/*
 * Shows a row of banners in a ViewPager that scrolls by itself and opens the stock screen on a
 * tap. onCreate starts loading the banners through SelvaVioApi. The sorted results go into the
 * banners list, and the adapter built in onViewCreated reads that same list. onResume starts a
 * Timer that moves to the next page on the main thread every 5000 ms, and onPause cancels it. The
 * timer's runnable and the indicator's page listener both read and write currentPage.
 */
package ru.selvavio.menu

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import ru.brisarex.views.viewpager.setPageScroller
import ru.braretro.BaseFragment
import ru.selvavio.App
import ru.selvavio.AppLog
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.Banner

class BannersFragment : BaseFragment() {

    /**
     * Created in onResume and cancelled and cleared in onPause, so at most one timer runs while
     * the fragment is resumed.
     */
    private var swipeTimer: Timer? = null
    /**
     * The same instance is handed to the adapter, so refilling it in place is what lets
     * notifyDataSetChanged show new data.
     */
    private val banners = ArrayList<Banner>()
    private var mBannersAdapter: BannersAdapter?= null
    /**
     * The next page for the auto-scroll. The page-change listener also sets it, so manual swipes
     * move it too.
     */
    private var currentPage = 0
    /**
     * Holds the load subscription until onDestroy disposes it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_banners,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBanners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading starts before any view exists. If it finishes first, the adapter is still null
        // and the notify call is skipped, but the list is already filled for initBanners to read.
        loadBanners()
    }

    private fun setBannersLoading(isLoading: Boolean) {
        // Placeholder and progress bar show and hide together. Without a view, as in onCreate,
        // both lookups yield null and nothing changes.
        view?.findViewById<View>(R.id.pager_placeholder)?.visibility = if (isLoading) View.VISIBLE else View.GONE
        view?.findViewById<ProgressBar>(R.id.pager_progress)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun loadBanners() {
        // The request runs on the io scheduler and both callbacks run on the main thread, because
        // they touch views and the adapter.
        val disposable = SelvaVioApi.banners()
            .doOnSubscribe { setBannersLoading(true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setBannersLoading(false)

                banners.clear()
                // Ascending by sort; sortedBy is stable, so banners with equal sort keep the API
                // order.
                banners.addAll(it.sortedBy { it.sort })
                mBannersAdapter?.notifyDataSetChanged()
            }, {
                setBannersLoading(false)

                // On failure the list keeps its previous contents.
                AppLog.e(it)
            })
        addToDisposable(disposable)

    }

    override fun onPause() {
        super.onPause()
        // Stops future ticks only; a runnable already posted to the handler may still run.
        swipeTimer?.cancel()
        swipeTimer = null
    }

    override fun onResume() {
        super.onResume()
        runPeriodicallyChangeImage()
    }

    private fun runPeriodicallyChangeImage() {
        swipeTimer = Timer()
        // A Handler built without a Looper uses the calling thread's looper, here the main thread
        // since this runs from onResume.
        val handler = Handler()
        val update = Runnable {
            // Wraps around: with 3 banners, once currentPage reaches 3 it is reset to 0 before the
            // page is set.
            if (currentPage == banners.size) {
                currentPage = 0
            }
            // With no banners loaded there is no page to select, so the tick does nothing.
            if (banners.size > 0) {
                view?.findViewById<ViewPager>(R.id.pager)?.setCurrentItem(currentPage++, true)
            }
        }

        // Timer ticks on a background thread, so the page switch is posted to the main thread
        swipeTimer?.schedule(object : TimerTask() {
            // Delay 0 makes the first tick fire at once, then every 5000 ms.
            override fun run() {
                handler.post(update)
            }
        }, 0, 5000)
    }

    private fun initBanners() {
        val context = this.context
        // Without an attached context nothing is wired, and the pager keeps no adapter.
        if (context != null) {
            // The tapped banner is ignored: every tap opens MainActivity with the stock fragment
            // key.
            mBannersAdapter = BannersAdapter(context, banners) { _: Banner ->
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra(MainActivity.FRAGMENT_KEY, MainActivity.STOCK_FRAGMENT_KEY)
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                // App.instance, not from an activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                App.instance.startActivity(intent)
            }

            view?.findViewById<ViewPager>(R.id.pager)?.adapter = mBannersAdapter
            view?.findViewById<ViewPager>(R.id.pager)?.let { setPageScroller(it, 1000) }
            // The `!!` throws if the layout has no indicator.
            view?.findViewById<CirclePageIndicator>(R.id.circlePageIndicator)!!
                .setViewPager(view?.findViewById<ViewPager>(R.id.pager))

            // Converts 5 dp to pixels, e.g. density 2.0 gives a 10 px radius.
            val density = resources.displayMetrics.density
            view?.findViewById<CirclePageIndicator>(R.id.circlePageIndicator)!!
                .setRadius(5 * density)
            // Registered on the indicator, which setViewPager bound to the pager.
            view?.findViewById<CirclePageIndicator>(R.id.circlePageIndicator)!!
                .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrolled(pos: Int, posOffset: Float, posOffsetPix: Int) {}

                    override fun onPageSelected(pos: Int) {
                        currentPage = pos
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops an unfinished load, so its callbacks don't run on a destroyed fragment.
        compositeDisposable.dispose()
    }

    private fun addToDisposable(disposable: Disposable?) {
        if (disposable != null)
            compositeDisposable.add(disposable)
    }

}
