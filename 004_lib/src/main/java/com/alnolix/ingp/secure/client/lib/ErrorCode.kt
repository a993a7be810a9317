package com.alnolix.ingp.secure.client.lib

/**
 * Each constant carries a fixed [value]: OK is 0, and every failure is nonzero.
 */
enum class ErrorCode(val value: Int) {
    /**
     * The operation succeeded.
     */
    OK(0),
    /**
     * [SecureClient] failed to bind to SecurePayment service.
     */
    ERROR_SERVICE_BIND(1),
    /**
     * [SecureClient] failed to unbind from SecurePayment service.
     */
    ERROR_SERVICE_UNBIND(2),
    /**
     * The client not connected to SecurePayment service.
     */
    ERROR_SERVICE_NOT_AVAILABLE(3),
}
