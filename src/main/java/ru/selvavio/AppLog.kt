/*
 * Central error handler. An exception is first matched against known network failures and shown to
 * the user as a toast or dialog. Otherwise a NotReportException is shown as an alert, and anything
 * else is sent to ACRA. Matching looks at the exact class of the exception and of its direct cause
 * only. Logger offers the same entry points through the ILog interface.
 */
package ru.selvavio

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import org.acra.ACRA
import org.apache.http.conn.ConnectTimeoutException
import ru.brisarex.exceptions.HttpException
import ru.brisarex.exceptions.NotReportException
import ru.brisarex.interfaces.ILog
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

object AppLog {
    private const val TAG = "AppLog"

    fun e(ex: Throwable) = e(null, ex)

    fun e(context: Context?, ex: Throwable) = e(context, ex, null)

    fun e(context: Context?, ex: Throwable, netExceptionAction: Runnable? = null) {
        // The network check falls back to the App instance when no context is given.
        if (tryShowNetException(context ?: App.getInstance(), ex, netExceptionAction))
            return
        if (isException(ex, NotReportException::class.java)) {
            try {
                // With a null context the !! throws, and like any other failure to show the dialog
                // this sends the exception to ACRA instead.
                AlertDialog.Builder(context!!)
                    .setTitle("Ошибка")
                    .setMessage(ex.message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } catch (e: Throwable) {
                ACRA.errorReporter.handleException(ex)
            }

        } else {
            ACRA.errorReporter.handleException(ex)
        }
    }

    fun tryShowNetException(context: Context, ex: Throwable, netExceptionAction: Runnable?): Boolean {

        try {

            // A null message means the exception is not a recognized network error, so returning
            // false lets e() go on to its other branches.
            val logText = getLocalizedMessage(ex, null) ?: return false

            // With an action a dialog is shown and OK runs the action, otherwise a short toast.
            if (netExceptionAction != null) {
                AlertDialog.Builder(context)
                    .setTitle("Проверьте соединение")
                    .setMessage(logText)
                    .setPositiveButton(android.R.string.ok) { _, _ -> netExceptionAction.run() }
                    .show()
            } else {
                Toast.makeText(context, logText, Toast.LENGTH_SHORT).show()
            }

            return true

        } catch (ex1: Throwable) {
            Log.e(TAG, ex.toString())
        }

        return true
    }

    private fun getLocalizedMessage(ex: Throwable, defaultValue: String?): String? {

        // Order matters here: SocketTimeoutException is in both the host-unavailable set and the
        // timeout set, and because this check runs first it gets the HostUnavailableException
        // text.
        if (isHostUnavailableException(ex))
            return App.getInstance().getString(R.string.HostUnavailableException)
        else if (isException(ex, HttpException::class.java))
            // HTTP errors show their own localized message, or the plain message when that is null
            // or empty.
            return if (ex.localizedMessage != null && !TextUtils.isEmpty(ex.localizedMessage))
                ex.localizedMessage
            else
                ex.message
        else if (isTimeOutException(ex))
            return App.getInstance().getString(R.string.TimeOutException)
        else if (isException(ex, SocketException::class.java))
            return App.getInstance().getString(R.string.SocketException)

        return defaultValue
    }

    private fun isException(ex: Throwable?, c: Class<*>): Boolean {
        return isException(ex, false, c)
    }

    /**
     * Compares exact classes, so subclasses do not match, and isCause stops the search after one
     * level. For example, an exception whose cause is an HttpException matches, but one whose
     * cause's cause is an HttpException does not.
     */
    private fun isException(ex: Throwable?, isCause: Boolean, c: Class<*>): Boolean {
        if (ex == null) return false

        if (ex.javaClass == c)
            return true
        else if (isCause)
            return false
        else
            return isException(ex.cause, true, c)
    }

    private fun isHostUnavailableException(ex: Throwable?, isCause: Boolean = false): Boolean {
        if (ex == null) return false

        val c = ex.javaClass
        if (c == SSLException::class.java
            || c == UnknownHostException::class.java
            || c == SocketTimeoutException::class.java
            || c == ConnectException::class.java
        )
            return true
        else if (isCause)
            return false
        else
            return isHostUnavailableException(ex.cause, true)
    }

    private fun isTimeOutException(ex: Throwable?, isCause: Boolean = false): Boolean {
        if (ex == null) return false

        return when {
            ex.javaClass == ConnectTimeoutException::class.java -> true
            ex.javaClass == SocketTimeoutException::class.java -> true
            // A plain SocketException counts as a timeout only when its message is exactly this
            // ETIMEDOUT text.
            ex.javaClass == SocketException::class.java
                    && "recvfrom failed: ETIMEDOUT (Connection timed out)" == ex.message -> true
            isCause -> false
            else -> isTimeOutException(ex.cause, true)
        }
    }

    /**
     * Adapter that lets code depending on ILog route its errors into AppLog.
     */
    class Logger : ILog {
        override fun e(ex: Throwable) {
            AppLog.e(ex)
        }

        override fun e(context: Context?, ex: Throwable) {
            AppLog.e(context, ex)
        }
    }

}
