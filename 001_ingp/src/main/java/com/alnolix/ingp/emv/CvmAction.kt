package com.alnolix.ingp.emv

/**
 * Describes the next step in the cardholder verification procedure after executing a specific CVM.
 */
enum class CvmAction {
    /**
     * Declaration order sets each ordinal. Adding a value here shifts every later ordinal, so
     * anything saved or compared by ordinal would change meaning.
     */
    CONFIRMATION_CODE,
    CONSUMER_DEVICE,
    /**
     * Of the documented values, only NO_CVM and END stop further verification methods.
     */
    CERTIFICATE,
    /**
     * A electronic cash PIN verification should be executed.
     */
    ECASH_PIN,
    /**
     * No further CVM should be executed. The card authentication shall proceed.
     */
    NO_CVM,
    /**
     * An offline PIN verification should be executed.
     * If an invalid plain or enciphered PIN is wrong, VERIFY_OFFLINE_PIN should be called again.
     * If an invalid PIN try is lost, executeCvm should be called again.
     */
    OFFLINE_PIN,
    /**
     * An online PIN is stored, requesting its ciphering.
     */
    ONLINE_PIN_AND_SIGN,
    /**
     * An online PIN verification should be executed. The captured encrypted PIN should be stored
     * via storeEncryptedPin(). The cipher and key are handled transparently. When no more CVM are
     * requested, the PIN is sent.
     * Next step could request the PIN cipher.
     */
    ONLINE_PIN,
    /**
     * A signature verification should be executed on the receipt.
     * getReceiptData() data needs to be displayed or a receipt shall be printed, and a card holder
     * signature should be captured.
     */
    SIGNATURE,
    /**
     * An offline PIN verification should be executed.
     * If an invalid plain or enciphered PIN is wrong, VERIFY_OFFLINE_PIN should be called again.
     * If an invalid PIN try is lost, executeCvm should be called again.
     * Next step could request the PIN cipher.
     */
    VERIFY_OFFLINE_PIN,
    /**
     * No further CVM should be executed.
     */
    END
}
