/*
 * Runs the registration screen for a token passed in by the launching screen. The user enters a
 * name and an optional promo code of up to six characters. The done button is enabled only while
 * the name is non-empty and the privacy checkbox is ticked. Pressing done calls
 * SelvaVioApi.register on an IO thread; on success the token, name and phone go to AppPrefs, then
 * notifications are fetched to build a success dialog. Dismissing that dialog starts MainActivity
 * on the bonuses fragment in a fresh task. Every Rx subscription is collected in one
 * CompositeDisposable, which is disposed in onDestroy.
 */
package ru.selvavio.bonuses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.brisarex.setLightNavigationBar
import ru.brisarex.getBoolean
import ru.brisarex.dip2px
import ru.brisarex.getStringExtra
import ru.brisarex.views.edittext.TextView.setTextViewHTML
import ru.braretro.AppAlertDialogFragment
import ru.selvavio.App
import ru.selvavio.AppLog
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.RegisterResponse
import ru.selvavio.browser.AppBrowserActivity
import ru.selvavio.common.AppTextInputEditText
import ru.selvavio.common.CalligraphyTextInputLayout

class RegistrationActivity : AppCompatActivity(), View.OnClickListener, AppAlertDialogFragment.OnAppDialogListener {

    /**
     * The registration token, read in onCreate, stored across recreation under TOKEN_KEY, sent to
     * register and saved to AppPrefs on success.
     */
    private lateinit var mToken: String
    private val compositeDisposable = CompositeDisposable()

    companion object {
        private const val TOKEN_KEY = "TOKEN_KEY"

        // Callers must supply the token here, because onCreate reads it from this extra.
        fun startActivity(context: Activity, token: String) {
            val intent = Intent(context, RegistrationActivity::class.java)
            intent.putExtra(TOKEN_KEY, token)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        if (getBoolean(this, R.bool.app_windowLightStatusBar))
            setLightNavigationBar(this)
        setSupportActionBar(findViewById(R.id.app_toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        (findViewById(R.id.promocode_text) as AppTextInputEditText).run {
            // Typed letters are upper-cased and input stops at six characters, so "ab12cd9" ends
            // up as "AB12CD".
            filters = arrayOf<InputFilter>(InputFilter.AllCaps(), InputFilter.LengthFilter(6))
        }
        // On first creation the token comes from the intent, and after recreation from the saved
        // bundle; if either is absent it becomes an empty string.
        mToken = ((if (savedInstanceState == null) getStringExtra(intent, TOKEN_KEY, "") else savedInstanceState.getString(TOKEN_KEY, ""))
                ?: "")
        (findViewById(R.id.confidentiality_check) as CheckBox).run {
            // The label is HTML whose link points at the policy page under the configured
            // endpoint; following it opens that URL in AppBrowserActivity.
            setTextViewHTML(this, "Я принимаю условия <a href='${getString(R.string.selvavio_endpoint)}app/policy.php?app=starlight'>политики конфиденциальности</a>") { url -> AppBrowserActivity.startActivity(this@RegistrationActivity, "", url) }
            // Adds 16dp to the existing left padding, widening the gap between the box and its
            // label.
            setPadding(paddingLeft + dip2px(16, context = App.getInstance()), paddingTop, paddingRight, paddingBottom)
        }
        findViewById<Button>(R.id.done_button).setOnClickListener(this)
        init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.putString(TOKEN_KEY, mToken)
    }

    /**
     * Wraps the base context so that views inflated by this activity go through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) { super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar's up arrow behaves like the back button.
        android.R.id.home -> { onBackPressed(); true }
        else -> super.onOptionsItemSelected(item)
    }

    private fun init() {
        // skip(1) drops the value textChanges emits on subscription, so an empty field shows no
        // error when the screen opens. Each keystroke clears the error at once, but validation
        // runs only after typing pauses for 1000 ms. Because combineLatest needs a value from both
        // sources, the button keeps its layout state until the first name edit settles.
        val nameValidChecker = RxTextView.textChanges(findViewById(R.id.name_text) as TextInputEditText)
                .skip(1)
                .doOnNext { findViewById<CalligraphyTextInputLayout>(R.id.name_layout).isErrorEnabled = false }
                .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map {
                    if (it.isEmpty()) {
                        findViewById<CalligraphyTextInputLayout>(R.id.name_layout).isErrorEnabled = true
                        findViewById<CalligraphyTextInputLayout>(R.id.name_layout).error = "Обязательное поле"
                        false
                    } else
                        true
                }
        // Emits the current checked state immediately and then every toggle.
        val policyChecker = RxCompoundButton.checkedChanges(findViewById(R.id.confidentiality_check) as CheckBox)
        // The done button is enabled only while the name is valid and the policy is accepted
        addToDisposable(Observable.combineLatest(arrayOf(nameValidChecker, policyChecker)) { ar -> ar.all { it as Boolean } }
                .subscribe({  findViewById<Button>(R.id.done_button).isEnabled = it }, { AppLog.e(it) }))
    }

    override fun onClick(v: View?) { when (v?.id) {
        ru.crapps.syan.R.id.done_button -> { register() }
    }}

    /**
     * While loading, the progress view shows, and the button is disabled with its label blanked;
     * turning loading off restores "Готово" and enables the button.
     */
    private fun setLoading(loading: Boolean) {
        findViewById<ProgressBar>(R.id.progress_view)?.visibility = if (loading) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.done_button)?.isEnabled = !loading
        findViewById<Button>(R.id.done_button)?.text = if (loading) "" else "Готово"
    }

    private fun register() {
        val name = (findViewById(R.id.name_text) as TextInputEditText).text.toString()
        val promocode = (findViewById(R.id.promocode_text) as AppTextInputEditText).text.toString()
        // doOnSubscribe runs on the subscribing main thread from onClick, so the spinner appears
        // before the request starts.
        addToDisposable(SelvaVioApi.register(mToken, name, promocode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setLoading(true) }
                .subscribe( {
                    // Success needs both no error object and a user; anything else shows the
                    // server's message, or the fallback text.
                    if (it?.error == null && it?.user != null) {
                        AppPrefs.setToken(mToken)
                        AppPrefs.reg_name = it.user?.name
                        AppPrefs.reg_phone = it.user?.phone
                        // Loading stays on here; showNotify turns it off when the notifications
                        // request finishes.
                        showNotify(it)
                    } else {
                        setLoading(false)
                        Toast.makeText(this@RegistrationActivity, (it?.error?.message ?: "Неизвестная ошибка"), Toast.LENGTH_SHORT).show()
                    }
                }, {
                    // Transport or parsing failures only log the error; the user sees the button
                    // come back.
                    setLoading(false)
                    AppLog.e(it)
                }))
    }

    /**
     * Dialog args are forwarded as MainActivity extras, so welcome data reaches the bonuses
     * fragment. NEW_TASK with CLEAR_TASK leaves MainActivity as the only activity in the new task.
     */
    override fun onDialogDismiss(id: String, args: Bundle?) {
        (supportFragmentManager.findFragmentByTag(id) as? DialogFragment)?.dismiss()
        finish()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        args?.run { intent.putExtras(this) }
        intent.putExtra(MainActivity.FRAGMENT_KEY, MainActivity.BONUSES_FRAGMENT_KEY)
        startActivity(intent)
    }

    /**
     * The same "dialog" string is given as both id and fragment tag, and onDialogDismiss looks the
     * fragment up by id.
     */
    private fun showNotify(registerResponse: RegisterResponse) {
        addToDisposable(SelvaVioApi.getNotifies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    setLoading(false)
                    val notifyData = it?.regSuccess
                    // The welcome payload is attached only when the registration response carries
                    // hello_bonuses; otherwise the dialog gets no args.
                    AppAlertDialogFragment.newInstance("dialog", notifyData?.title, notifyData?.desc, "OK",
                            if (registerResponse.hello_bonuses != null)
                                Bundle().apply { putSerializable(BonusesFragment.ARG_WELCOME, it?.welcome) } else
                                null).show(
                            supportFragmentManager,
                            "dialog")
                }, {
                    // Registration is already stored by this point, so a failed notifications
                    // fetch still shows a fixed congratulation dialog, without args.
                    setLoading(false)
                    AppAlertDialogFragment.newInstance("dialog",
                        "Поздравляем!",
                        "Вы успешно зарегистрировались в бонусной программе лояльности Starlight!",
                        "OK").show(
                            supportFragmentManager,
                            "dialog") })
        )
    }

    /**
     * Left empty because dismissal alone drives navigation.
     */
    override fun onDialogPositiveClick(id: String, args: Bundle?, view: View?) {}

    /**
     * Null disposables are ignored.
     */
    private fun addToDisposable(d: Disposable?) { d?.run { compositeDisposable.add(this) } }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending requests and validation streams, so no callback touches this
        // activity's views after destruction.
        compositeDisposable.dispose()
    }
}
