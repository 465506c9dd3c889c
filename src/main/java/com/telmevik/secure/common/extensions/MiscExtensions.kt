/*
 * Small helpers: one clears the Android 14 zip path validation callback where it exists, one tests
 * an id against the invalid sentinel.
 */
package com.telmevik.secure.common.extensions

import android.os.Build
import com.telmevik.secure.common.DBConstants
import dalvik.system.ZipPathValidator

fun maybeClearZipValidationCallback() {
    if (Build.VERSION.SDK_INT >= 34) {
        ZipPathValidator.clearCallback()
    }
}

fun Long.isIdInvalid() = (this == DBConstants.ID_INVALID)
