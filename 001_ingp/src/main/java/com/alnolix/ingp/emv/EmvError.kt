package com.alnolix.ingp.emv

/**
 * Failure reasons reported in step results such as FinalSelectResult.error. Inserting or
 * reordering entries shifts the ordinal of every later entry, so any code that stores or maps
 * values by ordinal must change with it.
 */
enum class EmvError {
    /**
     * These entries carry no documentation of their own, so their meaning rests on the code that
     * produces them.
     */
    SYSTEM_ERROR, STATE_ERROR, POWERUP_FAIL, ACTIVATE_FAIL, DOUBLE_TAP_FAIL, INVALID_PARAMETER, CARD_NOT_SUPPORTED, MISSING_AID, EXECUTE_CDCVM_FAIL,
    /**
     * CDCVM failures relate to the contactless device CVM that PinEntryStatus.EXECUTE_CDCVM
     * requests.
     */
    UNEXPECTED_CDCVM_DETECTION,
    /**
     * The transaction has failed because SDK is BUSY.
     */
    EMV_RESULT_BUSY,

    /**
     * The transaction has failed because of a invalid or missing application configuration in EMV module
     */
    EMV_RESULT_SERVER,

    /**
     * The transaction has failed because no supportive application has been found in the EMV module
     */
    EMV_RESULT_NOAPP,

    /**
     * The transaction has failed due to unavailability of the public key
     */
    EMV_RESULT_NOPUBKEY,

    /**
     * The transaction has failed due to expiry of either Card, Application or Public Key.
     */
    EMV_RESULT_EXPIRY,

    /**
     * ICC card invalid
     */
    EMV_RESULT_FLASHCARD,

    /**
     * The transaction has stopped due to a Stop State. If the Last Code has value = 0, the transaction has stopped during Application Selection (Stop State in selection no application).
     *  Else (Last Code has a certain value), the transaction has stopped during EMV kernel transaction.
     */
    EMV_RESULT_STOP,

    /**
     * The ICC card needs to be re-powered.
     */
    EMV_RESULT_REPOWERICC,

    /**
     * The transaction is refused to proceed due to some conditions.
     */
    EMV_RESULT_REFUSESERVICE,

    /**
     * The Card has locked due to incorrect PIN. Card successfully detected but PIN Try Count becomes zero.
     */
    EMV_RESULT_CARDLOCK,

    /**
     * Application has been locked. No PIN entered as detecting PIN Try Count becomes zero.
     */
    EMV_RESULT_APPLOCK,

    /**
     * The transaction has stopped because card has exceeded count limit
     */
    EMV_RESULT_EXCEED_CTLMT,

    /**
     * The transaction has failed because of APDU error. The library may attempt retrying the APDU Command Transaction.
     * This error may be due to interrupted card or card response failed. Card Response Failed can occur due to APDU Response Timeout, Transmission Error, IO error or Data Error Missing (Transaction Error).
     */
    EMV_RESULT_APDU_ERROR,

    /**
     * The transaction has failed because of APDU Command Response Status not successful.
     */
    EMV_RESULT_APDU_STATUS_ERROR,

    /**
     * In CTLess, it means select all applications failed, prepare FlashCard to end a CTLess transaction.
     */
    EMV_RESULT_ALL_FLASH_CARD,

    /**
     * The transaction amount is empty.
     */
    EMV_RESULT_AMOUNT_EMPTY,

    /**
     * The transaction have easy entry module tags missing.
     */
    EMV_RESULT_MISSING_TAGS,

    /**
     * In Contactless Fallforward to Contact Card
     */
    EMV_RESULT_FALLFORWARD_CLESS_TO_CONTACT_CARD,

    /**
     * In Contactless mode, EMV Kernel requests to prompt the card to re-tap/dip/swipe.
     */
    EMV_ERROR_SHOW_CARD_AGAIN,

    /**
     * Declared last, so it keeps the highest ordinal as long as new entries go above it.
     */
    UNKNOWN_ERROR
}
