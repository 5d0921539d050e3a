/*
 * Checks the SMS code the user types against the server, using the token handed over by the screen
 * that started this one. startActivity puts the token and phone into the intent; onCreate reads
 * them back, and onSaveInstanceState writes them again so a recreation keeps both. The accept
 * button runs checkCode, whose request runs on the io scheduler and reports on the main thread.
 * The request is held in compositeDisposable until onDestroy disposes it.
 */
package ru.selvavio.bonuses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.selvavio.AppLog
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.databinding.ActivitySmsBinding

/**
 * Second login step: the code from the SMS is checked with the token the server gave for the
 * phone. A new user goes on to registration; a known one is logged in and returns to the app.
 */
class SmsActivity : AppCompatActivity() {

    /**
     * Token from the phone step. It is an empty string when neither the saved state nor the intent
     * carries one, and is then sent to the server as it is.
     */
    private lateinit var mToken: String
    private lateinit var mBinding: ActivitySmsBinding
    /**
     * Holds the running code check so onDestroy can stop its callback from reaching the views of a
     * destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sms)
        setSupportActionBar(mBinding.appToolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // A saved state takes priority over the launch intent.
        val state = savedInstanceState ?: intent.extras
        mToken = state?.getString(TOKEN_KEY) ?: ""
        mBinding.phone = state?.getString(PHONE_KEY)
        mBinding.acceptButton.setOnClickListener { checkCode() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TOKEN_KEY, mToken)
        outState.putString(PHONE_KEY, mBinding.phone)
    }

    override fun attachBaseContext(newBase: Context) { super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> { onBackPressed(); true }
        else -> super.onOptionsItemSelected(item)
    }

    private fun checkCode() {
        mBinding.codeLayout.isErrorEnabled = false
        // The code is read at tap time and no local check is made, so an empty field is sent
        // unchanged.
        compositeDisposable.add(SelvaVioApi.checkSmsCode(mToken, mBinding.codeText.text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .subscribe({ response ->
                setLoading(false)
                // An error in the response wins over any user it carries. A null response falls
                // through to the registration branch, because response?.user is then null too.
                if (response?.error != null) {
                    // The server's message is shown under the code field.
                    mBinding.codeLayout.error = response.error?.message ?: "Неверный код"
                } else if (response?.user == null) {
                    // A new user: the token is kept only once the registration succeeds.
                    RegistrationActivity.startActivity(this, mToken)
                    // Finishing here keeps Back on the registration screen from returning to code
                    // entry.
                    finish()
                } else {
                    // Only for a known user is the token stored, together with the name and phone
                    // the server returned.
                    AppPrefs.setToken(mToken)
                    AppPrefs.reg_name = response.user?.name
                    AppPrefs.reg_phone = response.user?.phone
                    val intent = Intent(this, MainActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back from
                    // MainActivity cannot reach the login screens again.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra(MainActivity.FRAGMENT_KEY, MainActivity.BONUSES_FRAGMENT_KEY)
                    startActivity(intent)
                    finish()
                }
            }, {
                // On a failed request the loading state is cleared so the button works again. The
                // error is only logged, and nothing is shown under the field.
                setLoading(false)
                AppLog.e(this, it)
            }))
    }

    /**
     * Disabling the button while loading keeps a second tap from starting a parallel check.
     */
    private fun setLoading(loading: Boolean) {
        mBinding.progressView.visibility = if (loading) View.VISIBLE else View.GONE
        mBinding.acceptButton.isEnabled = !loading
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    companion object {
        private const val TOKEN_KEY = "TOKEN_KEY"
        private const val PHONE_KEY = "PHONE_KEY"

        fun startActivity(context: Activity, token: String, phone: String) {
            val intent = Intent(context, SmsActivity::class.java)
            intent.putExtra(TOKEN_KEY, token)
            intent.putExtra(PHONE_KEY, phone)
            context.startActivity(intent)
        }
    }
}
