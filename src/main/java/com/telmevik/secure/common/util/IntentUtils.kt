package com.telmevik.secure.common.util

import android.content.Context
import android.content.Intent
import com.telmevik.secure.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Document picker intents for backup (a new zip the user names) and restore (an existing file).
 */
object IntentUtils {
    private const val ZIP_MIME_TYPE = "application/zip"

    /**
     * Opens a file for reading; any type is offered, since providers may report a zip as another
     * type.
     */
    fun makeRestoreIntent(): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }

    /**
     * Creates a zip for writing, suggested as "<app name>_backup_<yyyyMMdd_HHmm>.zip".
     */
    fun makeBackupIntent(context: Context): Intent {
        val date = SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(Calendar.getInstance().time)
        val appName = context.getString(R.string.app_name).replace(" ", "_")
        return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = ZIP_MIME_TYPE
            putExtra(Intent.EXTRA_TITLE, "${appName}_backup_$date.zip")
        }
    }
}
