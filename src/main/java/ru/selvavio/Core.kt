package ru.selvavio

import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import ru.brisarex.interfaces.IToast
import ru.garralia.BROWSER
import ru.garralia.Factory
import ru.quaretia.MENU
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.menu.AppFactory

/**
 * The app's core: App hands its start and configuration changes here.
 */
object Core {
    const val ACTION_MENU_ITEM_MODIFICATOR_CHANGED = "ru.selvavio.ACTION_MENU_ITEM_MODIFICATOR_CHANGED"
    const val ITEM_ID_KEY = "ITEM_ID_KEY"
    const val EXTERNAL_ID_KEY = "EXTERNAL_ID_KEY"

    /**
     * From App.attachBaseContext: the modules get the application, the log and their factories.
     */
    fun init(app: Application) {
        val log = AppLog.Logger()
        val toast = object : IToast {}
        SelvaVioApi.init(app)
        BROWSER.init(app, log, toast, Factory())
        MENU.init(app, log, toast, AppFactory())
    }

    /**
     * From App.onCreate: every inflated view gets its font through Calligraphy, regular.ttf unless
     * the layout names another.
     */
    fun onApplicationCreate(app: Application) {
        ViewPump.init(ViewPump.builder()
            .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/regular.ttf")
                .build()))
            .build())
    }

    /**
     * Nothing in the app depends on the configuration yet.
     */
    fun onConfigurationChanged(app: Application, newConfig: Configuration) {
    }

    /**
     * Tells the app, by a local broadcast, that the chosen modificator of a menu item changed.
     */
    fun sendMenuItemModificatorChangedBroadcast(itemId: String?, externalId: String?) {
        val intent = Intent(ACTION_MENU_ITEM_MODIFICATOR_CHANGED)
        intent.putExtra(ITEM_ID_KEY, itemId)
        intent.putExtra(EXTERNAL_ID_KEY, externalId)
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent)
    }
}
