package com.alnolix.ingp.emv

/**
 * Reported through DetectionResult.error. The first three values each name the interface that
 * failed.
 */
enum class DetectionError {
    SWIPE_FAIL,
    INSERT_FAIL,
    CLESS_FAIL,
    /** Search cancellation (by user button or by stopSearch()) */
    CANCELLED,
    DOUBLE_CARD_IN_RANGE,
    UNKNOWN_ERROR
}
