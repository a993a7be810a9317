package com.alnolix.ingp.emv

/**
 * This status is passed to cardholderVerification as pinEntryStatus. EXECUTE_CDCVM asks for a
 * contactless device CVM in place of PIN entry.
 */
enum class PinEntryStatus {
    /**
     * PIN entry successful
     */
    ENTRY_SUCCESS,

    /**
     * PIN entry bypassed
     */
    ENTRY_BYPASS,

    /**
     * PIN entry cancelled
     */
    ENTRY_CANCEL,

    /**
     * Request for specific event to be handled
     */
    ENTRY_EVENT,

    /**
     * Keyboard timeout
     */
    ENTRY_TIMEOUT,

    /**
     * Invalid input
     */
    ENTRY_INVALID,

    /**
     * Error detected
     */
    ENTRY_ERROR,

    /**
     * there is an early detection when the numbers of PIN entered equal to the Pin Try Counter.
     */
    ENTRY_EXCEEDED_TRY_LIMIT,

    /**
     * Execute Contactless Cardholder Device CVM
     */
    EXECUTE_CDCVM
}
