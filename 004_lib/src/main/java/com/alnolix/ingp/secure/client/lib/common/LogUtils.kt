package com.alnolix.ingp.secure.client.lib.common

import android.util.Log

/** Logs of the client library, under one tag. */
internal object LogUtils {
    private const val TAG = "SecureClient"

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
