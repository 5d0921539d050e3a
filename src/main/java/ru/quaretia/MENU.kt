/*
 * Holds process-wide singletons that init fills in once; reading a lateinit field before init
 * throws UninitializedPropertyAccessException.
 */
package ru.quaretia

import android.app.Application
import androidx.room.Room
import java.io.IOException
import java.lang.ref.WeakReference
import ru.brisarex.interfaces.ILog
import ru.brisarex.interfaces.IToast
import ru.quaretia.db.MenuDatabase

object MENU {

    lateinit var db: MenuDatabase
    lateinit var factory: Factory
    /**
     * JvmName avoids a JVM signature clash with the getFactory accessor that the factory property
     * already generates; Java callers see this function as factoryOf.
     */
    @JvmName("factoryOf") fun getFactory() = factory
    /**
     * Throws NullPointerException if init has not run or the weak reference has been cleared.
     */
    val application: Application
        get() = sApplication!!.get()!!
    private var sApplication: WeakReference<Application>? = null

    lateinit var log: ILog

    lateinit var toast: IToast

    @Throws(IOException::class)
    fun init(app: Application, log: ILog, toast: IToast, factory: Factory) {
        this.log = log
        sApplication = WeakReference(app)
        this.toast = toast
        this.factory = factory
        db = Room.databaseBuilder(app, MenuDatabase::class.java, "menu_database")
                .fallbackToDestructiveMigration()
                .build()
    }

}
