// Stand-in of the SecurePayment service (com.alnolix.ingp.secure.app), which runs on the payment terminal and is not
// in this repository: it answers the client library's bind with its IRemoteP2PE binder.
package com.alnolix.ingp.secure.app

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SecurePaymentService : Service() {
    /** The terminal that this service runs on. */
    val terminal = Terminal()

    override fun onBind(intent: Intent?): IBinder = RemoteP2pe(terminal)

    companion object {
        const val ACTION = "com.alnolix.ingp.secure.app.SecurePaymentService.ACTION"
    }
}
