package com.alnolix.ingp.emv

/**
 * Describes the next step in the cardholder verification procedure after executing a specific CVM.
 */
enum class CvmActionResult {
    /**
     * The card holder verification method has been completed, and no more method (if any) remain.
     */
    CVM_COMPLETED,
    /**
     * The verification failed, but not all tries are lost.
     */
    OFFLINE_PIN_WRONG
}
