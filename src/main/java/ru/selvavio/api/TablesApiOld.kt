/*
 * Decides which table number a device occupies and which numbers belong to staff. DJ numbers,
 * their names and each DJ's remote ranges come from resource arrays matched by position, while
 * waiter numbers come from a fixed array, and isStaff joins both checks. Occupancy is stored as
 * "Table" records keyed by DeviceId. changeTable updates or creates the record for a device, or
 * deletes it for UNSELECTED_TABLE_NUM, and then pushes a notification to the DJ segment.
 */
package ru.selvavio.api

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.util.regex.Pattern
import org.json.JSONObject
import ru.brisarex.exceptions.NotReportException
import ru.http.Http
import ru.selvavio.api.model.ApiItem
import ru.selvavio.restaurant.R

object TablesApiOld {

    private const val TABLE_TABLE = "Table"

    private const val COLUMN_DEVICE_ID = "DeviceId"

    private const val COLUMN_TABLE_NUM = "table_num"

    /**
     * Passing this to changeTable deletes the device's records instead of storing a number.
     */
    const val UNSELECTED_TABLE_NUM = -1

    /**
     * таблицы ди-джеев
     */
    fun getDjTablesNums(context: Context): IntArray {
        return context.resources.getIntArray(R.array.dj_tables_nums)
    }

    fun getDjTablesNames(context: Context): Array<String> {
        return context.resources.getStringArray(R.array.dj_tables_names)
    }

    const val CUSTOMER_KEY = "CUSTOMER_KEY"

    /**
     * идентификаторы столов для гарсонов
     */
    val GARCON_TABLE_NUMS = intArrayOf(-200)

    /**
     * Названия столов для гарсонов
     */
    val GARCON_TABLE_NAMES = arrayOf("Официант")

    /**
     * Имя столика сотрудника
     */
    fun getStaffTableName(context: Context, tableNum: Int): String {
        if (isDj(context, tableNum)) {
            // dj_tables_names must line up with dj_tables_nums by index, because the name at the
            // DJ number's position is returned.
            return getDjTablesNames(context)[getDjTablesNums(context).indexOf(tableNum)]
        }
        // Waiter names are numbered from 1 by array position, so -200 at index 0 gives
        // "Официант1"; any other non-DJ number is returned as its digits, for example 7 gives "7".
        return if (isGarcon(tableNum)) "Официант" + (GARCON_TABLE_NUMS.indexOf(tableNum) + 1)
        else tableNum.toString()
    }

    /**
     * таблицы сотрудников
     */
    fun getGarconTables(): JSONObject {
        val requestUri = Uri.parse(SelvaVioApi.apiUrl()).buildUpon()
                .appendQueryParameter("action", "garcon_tables_list")
                .build()
        val data = Http.getInstance().performPost(requestUri.toString())

        // убираем BOM из ответа
        val clean = data.replace("\uFEFF", "")
        val result = JSONObject(clean)
        // A top-level "error" object means failure: its errorMsg becomes the NotReportException
        // message and nothing is returned.
        if (result.has("error")) {
            throw NotReportException(result.getJSONObject("error").optString("errorMsg") ?: "errorMsg is null")
        }
        return result
    }

    /**
     * проверка - это стол ди-джея или нет
     */
    fun isDj(context: Context, tableNum: Int): Boolean {
        return getDjTablesNums(context).contains(tableNum)
    }

    /**
     * проверка - это стол гарсоны или нет
     */
    fun isGarcon(tableNum: Int): Boolean {
        return GARCON_TABLE_NUMS.contains(tableNum)
    }

    /**
     * проверка - это стол сотрудника (ди-джея или гарсона)
     */
    fun isStaff(context: Context, tableNum: Int): Boolean {
        return isDj(context, tableNum) || isGarcon(tableNum)
    }

    /**
     * таблицы пультов ди-джеев (которые входят в зод отвечающей за данный плейлист)
     */
    fun getDjTablesNums(context: Context, tableNum: Int): Array<Int> {
        val playersIds = arrayListOf<Int>()

        // tableNum must be a DJ number, otherwise indexOf gives -1 and the array read below throws
        // ArrayIndexOutOfBoundsException; songs_tables_nums is read at the same position as
        // dj_tables_nums.
        val djIndex = getDjTablesNums(context).indexOf(tableNum)

        val s = context.resources.getStringArray(R.array.songs_tables_nums)[djIndex]

        // Only the first "first-last" pair in the entry is used, so "5-8" gives 5, 6, 7, 8.
        val matcher = Pattern.compile("(\\d+)-(\\d+)").matcher(s)
        if (matcher.find()) {
            val first = matcher.group(1).toInt()
            val last = matcher.group(2).toInt()

            // A reversed range such as "8-5", or an entry with no match, yields an empty array.
            if (first <= last) {
                for (i in first..last) {
                    playersIds.add(i)
                }
            }
        }
        return playersIds.toTypedArray()
    }

    /**
     * id - шки пультов, которые могут включать список песен
     */
    fun getSongsTablesNums(context: Context): Array<Int> {
        val playersIds = arrayListOf<Int>()
        val pattern = Pattern.compile("(\\d+)-(\\d+)")
        // Ranges from every entry are concatenated in resource order without removing repeats, so
        // overlapping ranges give duplicate numbers.
        for (s in context.resources.getStringArray(R.array.songs_tables_nums)) {
            val m = pattern.matcher(s)
            if (m.find()) {
                val first = m.group(1).toInt()
                val last = m.group(2).toInt()
                if (first <= last) {
                    for (i in first..last) {
                        playersIds.add(i)
                    }
                }
            }
        }
        return playersIds.toTypedArray()
    }

    /**
     * удаление записи (что равносильно освобождению столика)
     */
    fun deleteTable(context: Context, deviceId: String) {
        // An empty deviceId names no device, so nothing is deleted.
        if (TextUtils.isEmpty(deviceId)) return
        val query = ParseQuery.getQuery(context, TABLE_TABLE)
        query.whereEqualTo(COLUMN_DEVICE_ID, deviceId)
        // Every record with this DeviceId is deleted, not just the first.
        val items = query.find()
        for (item in items) {
            item.delete()
        }
    }

    /**
     * добавление столика по Id администратора
     */
    fun addTableByAdministrator(context: Context, tableNum: Int, adminDeviceId: String) {
        // A new record is always created; existing records for the same device are left as they
        // are.
        val newTable = ApiItem(context, TABLE_TABLE)
        newTable.put(COLUMN_TABLE_NUM, tableNum)
        newTable.put(COLUMN_DEVICE_ID, adminDeviceId)
        newTable.save()
    }

    fun changeTable(context: Context, newTableNum: Int, deviceId: String) {
        //удаляем столик
        if (newTableNum == UNSELECTED_TABLE_NUM) {
            deleteTable(context, deviceId)
            return
        }
        var newTable: ApiItem
        val query = ParseQuery.getQuery(context, TABLE_TABLE)
        query.whereEqualTo(COLUMN_DEVICE_ID, deviceId)
        val items = query.find()
        // When several records match, only the first is updated; a device with none gets a fresh
        // record carrying its DeviceId.
        if (!items.isEmpty()) {
            newTable = items[0]
            newTable.values.remove(COLUMN_TABLE_NUM) // удаляем значение, чтобы было null
        } else {
            newTable = ApiItem(context, TABLE_TABLE)
            newTable.put(COLUMN_DEVICE_ID, deviceId)
        }
        newTable.put(COLUMN_TABLE_NUM, newTableNum)
        newTable.save()

        // The push to the DJ segment goes out only after save returns, and it is not sent when the
        // table is deleted above.
        NotificationsApi.sendOnesignalNotification(context, OneSignalSegment.DJS_ONESIGNAL_SEGMENT.value, "addSongToTable")
    }

    const val TABLE_NUM_CHANGED_INTENT = "TABLE_NUM_CHANGED_INTENT"
}
