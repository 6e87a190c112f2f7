package com.zalbeno.nelsetteapp.ui.Authorization.registration.phoneVerification

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The dialog that tells how the code check went.
 */
fun codeStatusDialog(context: Context, message: String, title: String): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .create()
