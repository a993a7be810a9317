package com.alnolix.ingp.secure.client.lib

/**
 * Binding targets this package and action together; changing either one points the client
 * elsewhere.
 */
internal object Config {
    /**
     * The intent action for binding to SecurePayment service.
     */
    const val ACTION_NAME = "com.alnolix.ingp.secure.app.SecurePaymentService.ACTION"

    /**
     * The package name of the SecurePayment service app.
     */
    const val PACKAGE_NAME = "com.alnolix.ingp.secure.app"
}
