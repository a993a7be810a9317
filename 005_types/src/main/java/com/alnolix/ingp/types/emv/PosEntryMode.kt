package com.alnolix.ingp.types.emv

/**
 * POS Entry Modes
 */
enum class PosEntryMode {

    /**
     * Unknown
     */
    UNKNOWN,

    /**
     * Manual - Manually key-in the Primary Account Number (PAN) and the expiry date via the keyboard
     */
    MANUAL,

    /**
     * Magstripe Ignore Track2  - Capture the Primary Account Number (PAN) by swiping the card's magnetic stripe and manually typing the expiry date.
     */
    MAGSTRIPE_IGNORE_TRACK2,

    /**
     * Barcode - Capture the Primary Account Number (PAN) by scanning a barcode with peripheral devices
     */
    BARCODE,

    /**
     * OCR - Capture the Primary Account Number (PAN) from a card's print name by reading it via a peripheral device
     */
    OCR,

    /**
     * EMV Contact - Capture the Primary Account Number (PAN) by inserting a card's chip into a terminal reader
     */
    CHIP,

    /**
     * Key - Capture the Primary Account Number (PAN) by entering or scanning the data obtained from a generated token
     */
    KEY,

    /**
     * EMV Contactless - Capture the Primary Account Number (PAN) by tapping or waving a card in-front of an NFC reader
     */
    CTLESS_EMV,

    /**
     * Fallback Manual - Manually key-in the Primary Account Number (PAN) and the expiry date via the keyboard
     */
    FALLBACK_MANUAL,

    /**
     * Fallback Magstripe - Capture the Primary Account Number (PAN) by swiping the magnetic stripe
     */
    FALLBACK_MAGSTRIPE,

    /**
     * Manual eCommerce - Manually key-in the Primary Account Number (PAN) and the expiry date via the keyboard
     */
    MANUAL_ECOMMERCE,

    /**
     * Magstripe - Capture the Primary Account Number (PAN) by swiping the magnetic stripe
     */
    MAGSTRIPE
}
