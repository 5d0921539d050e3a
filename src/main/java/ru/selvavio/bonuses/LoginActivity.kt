/*
 * Handles phone login. The user types a number into a masked field, and the login button is
 * enabled only while the text matches phonePattern. Pressing the button requests an SMS code, and
 * a reply with a token opens SmsActivity with that token and the phone. In advanced mode, set by
 * the intent extra or restored state, the screen shows an up arrow and hides the skip link.
 * Skipping stores a flag and moves to MainActivity. The SMS request is disposed in onDestroy.
 */
package ru.selvavio.bonuses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import ru.brisarex.DeviceUtils
import ru.brisarex.getBoolean
import ru.brisarex.getRusPhone
import ru.brisarex.setLightNavigationBar
import ru.brisarex.views.edittext.afterTextChanged
import ru.brisarex.views.edittext.setPhoneMask
import ru.selvavio.App
import ru.selvavio.AppLog
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi

class LoginActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * True when started through startAdvanced, and saved across recreation in onSaveInstanceState.
     */
    private var mIsAdvancedView = false
    private var smsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        if (getBoolean(R.bool.app_windowLightStatusBar)) {
            setLightNavigationBar()
        }

        setSupportActionBar(findViewById(R.id.app_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Saved state takes precedence over the intent, so a recreated activity keeps its mode.
        if (savedInstanceState != null) {
            mIsAdvancedView = savedInstanceState.getBoolean(ADVANCED_VIEW_KEY, false)
        } else if (intent.hasExtra(ADVANCED_VIEW_KEY)) {
            mIsAdvancedView = intent.getBooleanExtra(ADVANCED_VIEW_KEY, false)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(mIsAdvancedView)

        findViewById<TextView>(R.id.skip_main).visibility = if (mIsAdvancedView) View.GONE else View.VISIBLE
        // The second skip link is always hidden; it is still wired to onClick below.
        findViewById<TextView>(R.id.skip_adv).visibility = View.GONE
        listOf(R.id.login_button, R.id.skip_main, R.id.skip_adv).forEach { findViewById<View>(it).setOnClickListener(this) }
        findViewById<TextInputEditText>(R.id.phone)?.setPhoneMask(font = getString(R.string.login_edit_font), size = R.dimen.login_edit_textSize, prefix = "8", color = ContextCompat.getColor(applicationContext, R.color.main_text_color), hintEnabled = false)
        findViewById<TextInputEditText>(R.id.phone)?.afterTextChanged {
            // The pattern is anchored at both ends, so find() succeeds only when the whole text is
            // a phone number.
            findViewById<Button>(R.id.login_button)?.isEnabled = phonePattern.matcher(it).find()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow, shown only in advanced mode, acts like back.
        if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.putBoolean(ADVANCED_VIEW_KEY, mIsAdvancedView)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context through ViewPump before the activity uses it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        super.onDestroy()
        smsDisposable?.dispose()
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            ru.crapps.syan.R.id.login_button -> sendSms()
            ru.crapps.syan.R.id.skip_main, ru.crapps.syan.R.id.skip_adv -> {
                // The skip choice is persisted before the activity finishes and opens the main
                // screen.
                AppPrefs.setBonusesSkippedByUser(true)
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    private fun sendSms() {
        // The typed text is normalised by getRusPhone. The !! below throws if the field or its
        // text is missing.
        val phone = (findViewById<TextInputEditText>(R.id.phone)?.text?.toString())?.getRusPhone()
        // The device id falls back to the given value when it cannot be read.
        smsDisposable = SelvaVioApi.sendSmsCode(phone!!.getRusPhone("8"), DeviceUtils.getDeviceId(App.getInstance(), "no_permission"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe({ setLoading(true) })
            .subscribe({ response ->
                setLoading(false)
                // Success needs both no error and a token; anything else shows the server's
                // message or a default text.
                if (response?.error == null && response.token != null) {
                    SmsActivity.startActivity(this@LoginActivity, response.token!!, phone!!)
                } else {
                    Toast.makeText(this, response?.error?.message ?: "Неизвестная ошибка", Toast.LENGTH_SHORT).show()
                }
            }, {
                setLoading(false)
                AppLog.e(it)
            })
    }

    /**
     * While loading, the progress bar shows and the button is disabled and blank. Ending a load
     * enables the button whatever the field holds.
     */
    private fun setLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.progress_view)?.visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.login_button)?.isEnabled = !loading
        findViewById<Button>(R.id.login_button)?.text = if (loading) "" else "Войти"
    }

    companion object {
        const val ADVANCED_VIEW_KEY = "ADVANCED_VIEW_KEY"
        /**
         * For example, "8 (912) 345-67-89" matches as the prefix 8, then (912), then 345, 67 and
         * 89, each separated by one space or dash. "9123456789" also matches, because the prefix
         * is optional.
         */
        val phonePattern = Pattern.compile("^(8|\\+?\\d{1,3})?[ -]?\\(?(\\d{3})\\)?[ -]?(\\d{3})[ -]?(\\d{2})[ -]?(\\d{2})\$")

        /**
         * The extra switches the new screen into advanced mode.
         */
        fun startAdvanced(context: Activity) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(ADVANCED_VIEW_KEY, true)
            context.startActivity(intent)
        }
    }
}
