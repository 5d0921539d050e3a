/*
 * Shows a "more" screen whose rows open in-app web pages, share text fetched from the API, or open
 * an external rating page. onCreateView inflates a data-binding layout with a view model, and
 * onViewCreated makes this fragment the click listener of all six rows. onClick then routes each
 * tap by view id. The share request runs on the io scheduler and answers on the main thread; its
 * subscription goes into a composite that onDestroy disposes. The toolbar is set again on every
 * resume.
 */
package ru.selvavio

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_others.*
import ru.braretro.BaseFragment
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.browser.AppBrowserFragment
import ru.selvavio.databinding.FragmentOthersBinding

class OthersFragment : BaseFragment(), View.OnClickListener {

    /**
     * Holds the share subscriptions so that onDestroy can stop their callbacks from running after
     * the fragment is destroyed.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Called from onResume, not once, so the title and icon come back whenever this screen
     * returns, for example after the browser page is popped off the back stack.
     */
    private fun restoreState() {
        // Set the toolbar title
        setSupportActionBarText("Ещё")
        supportActionBar?.setIcon(R.drawable.ic_bar_other_active)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding : FragmentOthersBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_others,
            container,
            false
        )

        // A fresh model on each view creation loses nothing, since it holds only a constant
        // string.
        val viewModel = OthersViewModel()
        binding.setVariable(BR.model, viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The synthetic view lookups need the root returned by onCreateView, so listeners are
        // attached here and not earlier.
        about_view.setOnClickListener(this)
        feedback_view.setOnClickListener(this)
        delivery_view.setOnClickListener(this)
        share_view.setOnClickListener(this)
        rate_view.setOnClickListener(this)
        privacy_view.setOnClickListener(this)
    }

    override fun onClick(view: View?) {

        val pars = AppPrefs.httpParams
        // Tapping about_view gives the endpoint followed by "frames/about.php?" and the params.
        // Share and rate rows map to null and fall through to the checks below.
        val pageUrl = when (view?.id) {
            ru.crapps.syan.R.id.delivery_view -> getString(R.string.selvavio_endpoint) + "frames/delivery.php?" + pars
            ru.crapps.syan.R.id.feedback_view -> getString(R.string.selvavio_endpoint) + "frames/feedback.php?" + pars
            ru.crapps.syan.R.id.about_view -> getString(R.string.selvavio_endpoint) + "frames/about.php?" + pars
            ru.crapps.syan.R.id.privacy_view -> getString(R.string.selvavio_endpoint) + "app/policy.php?app=syan&" + pars
            else -> null
        }

        if (pageUrl != null) {
            // Each browser row must be a ViewGroup; its first TextView child supplies the page
            // title, and first throws if the row has none.
            val viewGroup = view as ViewGroup
            val textView = viewGroup.children.first { it is TextView } as TextView
            val title = textView.text.toString()

            val fragment = AppBrowserFragment.newInstance(title, pageUrl)
            // Replacing with a back stack entry lets Back return to this list. If the fragment is
            // detached, fragmentManager is null and nothing happens.
            fragmentManager
                ?.beginTransaction()
                ?.replace(R.id.fragment_container, fragment)
                ?.addToBackStack(viewGroup.id.toString())
                ?.commit()

            return
        }

        if (view?.id == ru.crapps.syan.R.id.share_view) {
            shareInfo()

        } else if (view?.id == ru.crapps.syan.R.id.rate_view) {
            val uri = Uri.parse("https://vendor-site.example/syan?" + pars)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * The null check lets callers pass a subscribe result straight in.
     */
    private fun addToDisposable(disposable: Disposable?) {
        if (disposable != null)
            compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    private fun shareInfo() {
        // A failed request is only logged, and the user sees no message.
        addToDisposable(SelvaVioApi.getShareText()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val sendIntent = Intent()
                    // ACTION_SEND with text/plain is started directly, without a chooser.
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, response.share_text)
                    sendIntent.type = "text/plain"
                    startActivity(sendIntent)
                }, { throwable ->
                    AppLog.e(activity, throwable)
                }
            ))
    }
}
