/*
 * Robolectric tests of the library's helpers, each run after SharedMenuDatabase.share. They check
 * that RecyclerBindingAdapter.updateList dispatches DiffUtil events and rebinds by position, and
 * that RxUtils' min/max observable sets one error on a TextInputLayout. They also run FileUtils on
 * real cache files and AppJSONObject on raw text.
 */
package ru.brisarex

import org.junit.Before
import ru.quaretia.SharedMenuDatabase
import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.brisarex.model.ISamable
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.model.SectionItem
import ru.brisarex.rx.RxUtils
import java.io.File
import java.time.Duration

/**
 * Library rules: RecyclerBindingAdapter's DiffUtil update, RxUtils' length
 * validation, FileUtils on real files and AppJSONObject on real text.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryRulesTest {
    @Before fun shareDatabase() = SharedMenuDatabase.share()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Rows match by id, and their contents match by data-class equality, so a new text on the same
     * id is a change.
     */
    data class Row(val id: Int, val text: String) : ISamable {
        override fun areIdsTheSame(item: Any?) = (item as? Row)?.id == id
        override fun areContentsTheSame(item: Any?) = item == this
    }

    @Test
    fun updateListDispatchesTheDiff() {
        val adapter = RecyclerBindingAdapter(0, 0, listOf(Row(1, "a"), Row(2, "b"), Row(3, "c")))
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "insert $positionStart $itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "remove $positionStart $itemCount" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { events += "change $positionStart $itemCount" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "move $fromPosition $toPosition" }
        })
        // Old [1a, 2b, 3c] becomes new [1a, 3c2, 4d]. The events come from the end backwards: row
        // 4 inserted at 3, row 3's text changed at 2, row 2 removed at 1.
        adapter.updateList(listOf(Row(1, "a"), Row(3, "c2"), Row(4, "d")))
        assertEquals(listOf("insert 3 1", "change 2 1", "remove 1 1"), events)
        assertEquals(3, adapter.itemCount)

        // A new size rebinds every row after the diff.
        events.clear()
        adapter.updateList(listOf(Row(1, "a")))
        // [1a, 3c2, 4d] becomes [1a]: two rows removed from position 1, then a change over the one
        // row left.
        assertEquals(listOf("remove 1 2", "change 0 1"), events)

        // After a reorder of the same size, a click on a moved row reports where it stands now.
        val sections = listOf("1", "2", "3").map { id -> SectionItem(id, "s$id", "Раздел $id") }
        val clicked = mutableListOf<String>()
        // Real tiles of the groups layout bound through BR.item, so a click goes through a
        // laid-out item view.
        val tiles = RecyclerBindingAdapter(ru.selvavio.R.layout.fragment_app_menu_groups_item, ru.selvavio.BR.item, sections)
            .setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<SectionItem> {
                override fun onItemClick(position: Int, item: SectionItem) { clicked += "$position ${item.id}" }
            })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = tiles }
        activity.setContentView(list)
        // Runs the pending layout so view holders exist before the update.
        shadowOf(Looper.getMainLooper()).idle()
        // The reversed list [3, 2, 1] has the same size, so only the diff's moves apply. Position
        // 0 now holds id 3.
        tiles.updateList(sections.reversed())
        shadowOf(Looper.getMainLooper()).idle()
        // findViewHolderForAdapterPosition needs the layout that the idle call before it ran.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("0 3"), clicked)
    }

    @Test
    fun lengthValidationShowsOneError() {
        val context = ContextThemeWrapper(app, ru.selvavio.R.style.AppTheme)
        val layout = TextInputLayout(context)
        val edit = EditText(context)
        layout.addView(edit)
        val results = mutableListOf<Boolean>()
        // Length 2 to 4. results keeps each Boolean the observable emits.
        val disposable = RxUtils.createMinMaxLengthObservable(edit, layout, 2, 4).subscribe { results += it }
        fun type(text: String) {
            edit.setText(text)
            // Advances the paused main looper by a second, so work the validation posts within
            // that time has run before each check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        }
        // Length 1 is below 2, length 3 is in range, and length 5 is above 4. This gives the three
        // errors and false, true, false.
        type("a")
        assertEquals("Мин: 2", layout.error)
        type("abc")
        assertFalse(layout.isErrorEnabled)
        type("abcde")
        assertEquals("Макс: 4", layout.error)
        assertEquals(listOf(false, true, false), results)
        // Disposed so that the first observable stops before a second one watches the same field.
        disposable.dispose()

        // With no maximum, empty text against a minimum of 1 shows the required-field message
        // instead of the minimum message.
        RxUtils.createMinMaxLengthObservable(edit, layout, 1, null).subscribe()
        type("")
        assertEquals("Обязательное поле", layout.error)
    }

    @Test
    fun filesAndJson() {
        val dir = File(app.cacheDir, "texts")
        FileUtils.checkDirPath(dir.path)
        // No file with that name exists yet, so the name comes back unchanged. After the write,
        // the same call gives "note(0).txt".
        val path = FileUtils.getUniqueFilePath(dir.path, "note.txt")
        assertEquals(File(dir, "note.txt").path, path)
        FileUtils.writeToFile(path, "строка 1\r\nстрока 2")
        // Reading returns each line ended by a bare "\n", so the "\r\n" is gone and a final "\n"
        // is added.
        assertEquals("строка 1\nстрока 2\n", FileUtils.readAssetsOrFileText(app, path))
        assertEquals(File(dir, "note(0).txt").path, FileUtils.getUniqueFilePath(dir.path, "note.txt"))
        // deleteDir returns true and removes the folder together with the file inside it.
        assertTrue(FileUtils.deleteDir(dir))
        assertFalse(dir.exists())

        // A leading byte-order mark is skipped before parsing.
        assertEquals(12, AppJSONObject.createJSONObject("\uFEFF{\"count\": 12}").getInt("count"))
        assertEquals(0, AppJSONObject.createJSONObject(null).length())
        // Text that is not JSON throws, and the exception's message is the text itself.
        val error = runCatching { AppJSONObject.createJSONObject("<html>") }.exceptionOrNull()
        assertEquals("<html>", error?.message)
    }
}
