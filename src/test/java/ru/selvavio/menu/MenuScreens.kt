package ru.selvavio.menu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import ru.quaretia.common.getChildrenRecursive
import ru.quaretia.db.BasketItemDao
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService
import java.time.Duration

/** Small helpers for the menu screen tests: run the main looper, read and tap what is on screen. */
object MenuScreens {
    /** Runs the main looper until check holds, for up to 20 s; show tells what was there instead. */
    fun waitFor(what: String, show: () -> Any? = { null }, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out: $what ${show() ?: ""}")
    }

    /** Runs the main looper until value gives something, and returns it. */
    fun <T> waitFor(value: () -> T?): T {
        var v: T? = null
        waitFor("value") { value().also { v = it } != null }
        return v!!
    }

    fun <T : Any> io(o: Observable<T>): T = o.subscribeOn(Schedulers.io()).blockingFirst()

    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(v: View, text: String): TextView? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The list row showing text. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: throw AssertionError("no '$text' on screen: ${texts(root)}")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    fun section(title: String): SectionItem {
        waitFor("menu loaded") { ApiService.menuData?.sections?.isNotEmpty() == true }
        return ApiService.menuData!!.sections!!.getChildrenRecursive().first { it.title == title }
    }

    /** Units of an item in the basket; a row with count 0 counts as one. */
    fun basketCount(id: String) = basket().filter { it.id == id }.sumOf { maxOf(it.ordersCount, 1) }

    fun basket() = BasketItemDao.allSingle.subscribeOn(Schedulers.io()).blockingGet()
}
