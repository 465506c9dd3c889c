/*
 * Shows short toasts, either from a ready string or from a string resource that the context
 * resolves with getString, optionally formatted with args.
 */
package com.telmevik.secure.common.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun showToastWithContext(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastIn")
fun showToast(context: Context, @StringRes messageRes: Int) = context.showToast(messageRes)

fun Context.showToast(@StringRes messageRes: Int) {
    Toast.makeText(this, getString(messageRes), Toast.LENGTH_SHORT).show()
}

fun Context.showToast(@StringRes messageRes: Int, vararg args: Any?) {
    Toast.makeText(this, getString(messageRes, *args), Toast.LENGTH_SHORT).show()
}
