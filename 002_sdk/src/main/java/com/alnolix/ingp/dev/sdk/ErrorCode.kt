package com.alnolix.ingp.dev.sdk

/**
 * Generic error codes
 */
enum class ErrorCode(val value: Int) {
    OK(0),
    ERROR_SERVICE_BIND(1),
    ERROR_SERVICE_UNBIND(2);
}
