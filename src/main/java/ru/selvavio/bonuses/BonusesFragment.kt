/*
 * Shows the user's bonus screen and keeps it in sync with the stored login token. On each start,
 * if a token exists, it shows any welcome dialog passed in the arguments once and then requests
 * the user's info. A good reply is bound into the layout. An error reply clears the token and
 * switches the view to its unregistered state. Every resume re-installs the toolbar. The share
 * button sends the promo text through ACTION_SEND, and the register button opens LoginActivity in
 * advanced mode.
 */
package ru.selvavio.bonuses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.braretro.AppAlertDialogFragment
import ru.braretro.BaseFragment
import ru.selvavio.AppLog
import ru.selvavio.AppPrefs
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.NotifyInfo
import ru.selvavio.databinding.FragmentBonusesBinding

class BonusesFragment: BaseFragment(), AppAlertDialogFragment.OnAppDialogListener {

    /**
     * Set in onCreateView and null before it, so every access goes through a safe call.
     */
    private var mBinding: FragmentBonusesBinding? = null
    /**
     * The getter ignores the backing field, so reads always return this fixed string whatever is
     * assigned.
     */
    override var fragmentTitle: String? = null; get() = "Мои бонусы"

    /**
     * Read from the arguments in onCreate. showNotify clears it after showing, so a later onStart
     * does not show the dialog again.
     */
    private var welcome: NotifyInfo? = null

    /**
     * Makes the layout's toolbar the activity's action bar. The cast throws if the host is not an
     * AppCompatActivity.
     */
    private fun restoreState() {
        val toolBar = view?.findViewById<Toolbar>(R.id.app_toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolBar)
        val title: TextView? = toolBar?.findViewById(android.R.id.title)
        title?.let {
            it.text = "Бонусы"
        }
        val actionBar = supportActionBar
        actionBar?.setIcon(R.drawable.ic_bar_bonuses_active)
        actionBar?.setHomeButtonEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Runs on every resume, so the toolbar is claimed again after another screen has replaced the
     * action bar.
     */
    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's menu callbacks are not called.
        setHasOptionsMenu(true)
        if (arguments != null) {
            // A missing key gives null through the nullable cast, so welcome stays unset.
            welcome = arguments!!.getSerializable(ARG_WELCOME) as NotifyInfo?
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added earlier, so only the basket menu's items remain.
        menu.clear()
        inflater.inflate(R.menu.app_basket_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.info) {
            showInfoWindow()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showInfoWindow() {
        activity?.let {
            // The page address is the endpoint string plus a fixed path, with the query taken from
            // AppPrefs.getHttpParams(). The title passed is empty.
            BonusesInfoActivity.startActivity(activity!!, "", "${getString(R.string.selvavio_endpoint)}frames/win-bonuses.php?${AppPrefs.getHttpParams()}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) =
        DataBindingUtil.inflate<FragmentBonusesBinding>(inflater, R.layout.fragment_bonuses, container, false).also {
            mBinding = it
        }?.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from whether a token is stored; loadInfo may later set it to false.
        mBinding?.registered = AppPrefs.getToken() != null
        // throttleFirst lets the first click through and drops the others for one second. The
        // subscription is not kept, so it is never disposed here.
        this.view?.findViewById<ImageView>(R.id.share_button)?.clicks()?.throttleFirst(1000, TimeUnit.MILLISECONDS)?.subscribe({
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, getShareText())
                type = "text/plain"
            }
            startActivity(sendIntent)
        })
        this.view?.findViewById<Button>(R.id.register_button)?.clicks()?.throttleFirst(1000, TimeUnit.MILLISECONDS)?.subscribe({
            activity?.let {
                LoginActivity.startAdvanced(activity!!)
            }
        })
    }

    private fun getShareText(): String? {
        // Prefers the share message from the bound user's promocode. If it is null, it builds the
        // text from whatever the promocode view currently shows.
        var shareText = mBinding?.user?.promocode?.shareMessage
        if (shareText == null) {
            shareText = "Воспользуйся моим промо: " + (view?.findViewById<TextView>(R.id.promocode_text))?.text + " и заказывай еду со скидкой в приложении Food Place. Ссылка для скачивания https://app.example/fp"
        }
        return shareText
    }

    override fun onStart() {
        super.onStart()
        loadInfo()
    }

    // The request onStart made is dropped on stop; the next onStart asks again.
    private var userInfoDisposable: Disposable? = null

    override fun onStop() {
        super.onStop()
        // Drops a pending user-info request so its callbacks cannot touch the binding after the
        // fragment stops.
        userInfoDisposable?.dispose()
    }

    private fun loadInfo() {
        // Without a token, nothing is requested and the welcome dialog is not shown.
        if (AppPrefs.getToken() == null) {
            return
        }

        // The welcome dialog appears before the request starts, whatever the request's outcome.
        showNotify()

        val token = AppPrefs.getToken()
        token?.let {
            userInfoDisposable = SelvaVioApi.userInfo(token)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe({
                    setLoading(true)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    setLoading(false)
                    // Any reply that carries an error or lacks a user is treated as a bad token.
                    // The token is cleared and the layout is switched to unregistered.
                    if (response?.error == null && response.user != null) {
                        mBinding?.user = response.user
                    } else {
                        AppPrefs.setToken(null)
                        mBinding?.registered = false
                    }
                }, {
                    // A transport failure is only logged, and the stored token is kept.
                    setLoading(false)
                    AppLog.e(it)
                })
        }
    }

    override fun onDialogPositiveClick(id: String, data: Bundle?, view: View?) {

    }

    override fun onDialogDismiss(id: String, data: Bundle?) {
        // The dialog is found by using the dialog id as its fragment tag.
        val fragment = childFragmentManager.findFragmentByTag(id) as DialogFragment?
        if (fragment != null) {
            fragment.dismiss()
        }
    }

    private fun showNotify() {
        if (welcome != null) {
            // Both the id and the tag are "dialog", so onDialogDismiss with that id finds this
            // fragment.
            AppAlertDialogFragment.newInstance("dialog", welcome?.title, welcome?.desc, "OK").show(childFragmentManager, "dialog")
            welcome = null
        }
    }

    private fun setLoading(loading: Boolean) {
    }

    companion object {

        const val ARG_WELCOME = "BonusesFragment.ARG_WELCOME"


        /**
         * The bundle may carry ARG_WELCOME, which holds a serializable NotifyInfo.
         */
        fun createInstance(args : Bundle?) : Fragment {
            val fragment = BonusesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
