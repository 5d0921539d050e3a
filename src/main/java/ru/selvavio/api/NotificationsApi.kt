/*
 * Sends a push message to one recipient segment. It builds a JSON body with the segment and the
 * English text, posts it to the push_api URL through the shared OkHttp client, and blocks until
 * the reply, so it cannot run on the main thread.
 */
package ru.selvavio.api

import android.content.Context
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import ru.http.Http
import ru.selvavio.restaurant.R

/**
 * Пуш-уведомления через сервис рассылки (адрес - строка push_api).
 */
object NotificationsApi {

    /**
     * отправить сообщение всем устройствам сегмента
     */
    fun sendOnesignalNotification(context: Context, segment: String, message: String) {
        val body = JSONObject()
                .put("included_segments", JSONArray().put(segment))
                .put("contents", JSONObject().put("en", message))
        val request = Request.Builder()
                .url(context.getString(R.string.push_api))
                .post(body.toString().toRequestBody("application/json".toMediaTypeOrNull()))
                .build()
        Http.instance.client.newCall(request).execute().use {
            // A non-2xx reply throws IOException with its code, and use closes the response either
            // way.
            if (!it.isSuccessful) throw IOException("push: HTTP " + it.code)
        }
    }
}
