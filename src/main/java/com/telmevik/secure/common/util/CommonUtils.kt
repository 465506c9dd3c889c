/*
 * Gathers unrelated helpers for opening a link in a Custom Tab, building a row of bullet
 * characters, restarting the process after an optional countdown dialog, and reading a raw
 * resource as text. The only state held is one shared Gson instance.
 */
package com.telmevik.secure.common.util

import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import androidx.browser.customtabs.CustomTabsIntent
import com.google.gson.Gson
import com.jakewharton.processphoenix.ProcessPhoenix
import com.telmevik.secure.common.extensions.showToastWithContext
import java.io.IOException

object CommonUtils {
    private const val bulletCharSmall = "\u2022"
    val GSON = Gson()

    fun openUrlInCustomTab(context: Context, url: String) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        // runCatching also covers failures such as no app being able to handle the link; any
        // failure only shows a toast.
        runCatching {
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }.onFailure {
            showToastWithContext(context, "Cannot open url")
        }
    }

    /**
     * A length of 0 gives an empty string, and 3 gives three bullets.
     */
    fun createBulletString(length: Int) = List(length) {
        bulletCharSmall
    }.joinToString(separator = "")


    fun killAppAndRestart(
        context: Context,
        showProgressDialog: Boolean = true,
        durationInMillis: Long = 3000,
        intervalInMillis: Long = 1000
    ) {
        if (!showProgressDialog) {
            ProcessPhoenix.triggerRebirth(context.applicationContext)
            return
        }

        // The dialog needs a context that can show a window, such as an Activity, and touches
        // outside it do not dismiss it.
        val progress = ProgressDialog(context).apply {
            setCanceledOnTouchOutside(false)
        }
        progress.show()

        object : CountDownTimer(durationInMillis, intervalInMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1000 before integer division rounds the remaining time up. With the
                // default 3000 ms, ticks near 2995, 1995 and 995 show 3, 2 and 1.
                progress.setMessage("Data Restored Successfully\nRestarting the app in ${(millisUntilFinished + 1000) / 1000}")
            }

            override fun onFinish() {
                ProcessPhoenix.triggerRebirth(context.applicationContext)
            }
        }.start()
    }

    /**
     * Only an IOException becomes null; an unknown id throws Resources.NotFoundException, which is
     * not caught.
     */
    fun readJsonFromRawResource(context: Context, rawResId: Int) = try {
        context.resources.openRawResource(rawResId)
            .bufferedReader()
            .use {
                it.readText()
            }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
