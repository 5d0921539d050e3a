/*
 * Application class that sets up crash reporting and the core component and holds the app-wide Rx
 * subscriptions. ACRA is initialized in attachBaseContext, before onCreate, so failures later in
 * startup are reported. Each core call and the job manager setup is wrapped, so a failure there is
 * logged through AppLog and does not stop startup.
 */
package ru.selvavio

import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import com.evernote.android.job.JobManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.acra.ACRA
import org.acra.annotation.AcraCore
import org.acra.annotation.AcraHttpSender
import org.acra.annotation.AcraLimiter
import org.acra.annotation.AcraToast
import org.acra.data.StringFormat
import org.acra.sender.HttpSender
import ru.brisarex.interfaces.IApp

@AcraCore(
    buildConfigClass = BuildConfig::class,
    reportFormat = StringFormat.KEY_VALUE_LIST
)
/**
 * Crash reports go out as a key-value list by HTTP POST, throttled by AcraLimiter and announced
 * with a toast showing R.string.oops.
 */
@AcraHttpSender(
    uri = "https://reports.example/acra.php?" +
            "email=reporter@example.com" +
            "&token=TOKEN_PLACEHOLDER" +
            "&key=KEY_PLACEHOLDER" +
            "&",
    httpMethod = HttpSender.Method.POST
)
@AcraLimiter
@AcraToast(resText = R.string.oops)
class App : MultiDexApplication(), IApp {
    init {
        // Set when the system constructs the application, so getInstance() returns the running
        // App; AppLog and AppPrefs reach resources and preferences through it.
        instance = this
    }

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        acraInit()
        try {
            CoreFactory.getCoreBase().init(this)
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }
    }

    var startSplash: Boolean = true

    private fun acraInit() {
        // Skips initialization inside ACRA's separate sender process.
        if (!ACRA.isACRASenderServiceProcess())
            ACRA.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        try {
            CoreFactory.getCoreBase().onApplicationCreate(this)
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }
        try {
            JobManager.create(this)
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }
    }

    companion object {
        @get:JvmName("instance")
        var instance: App = App()
            private set

        fun getInstance() = instance
    }

    /**
     * Null disposables are ignored, and added ones are disposed together in onTerminate.
     */
    override fun addToDisposable(disposable: Disposable?) {
        if (disposable == null) return
        compositeDisposable.add(disposable)
    }

    override fun onTerminate() {
        super.onTerminate()
        compositeDisposable.dispose()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            CoreFactory.getCoreBase().onConfigurationChanged(this, newConfig)
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }
    }
}
