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

/**
 * Encode POS entry data to be used in credit cards processing
 *
 * @return String eq. to POS entry mode
 */
fun PosEntryMode.encoded(): String {

    // Every entry except UNKNOWN is listed, so the else branch yields "00" for UNKNOWN alone.
    return when (this) {
        // Each code here must match the decode table in toPosEntryMode, so that encode then decode
        // returns the same entry.
        PosEntryMode.MANUAL -> "01"
        PosEntryMode.MAGSTRIPE_IGNORE_TRACK2 -> "02"
        PosEntryMode.BARCODE -> "03"
        PosEntryMode.OCR -> "04"
        PosEntryMode.CHIP -> "05"
        PosEntryMode.KEY -> "06"
        PosEntryMode.CTLESS_EMV -> "07"
        // MANUAL and FALLBACK_MANUAL describe the same key-in but must keep distinct codes, "01"
        // and "79".
        PosEntryMode.FALLBACK_MANUAL -> "79"
        PosEntryMode.FALLBACK_MAGSTRIPE -> "80"
        PosEntryMode.MANUAL_ECOMMERCE -> "81"
        PosEntryMode.MAGSTRIPE -> "90"
        else -> "00"
    }
}

/**
 * Decode encoded POS entry data [PosEntryMode]
 *
 * @return [PosEntryMode] encoded
 */
fun String.toPosEntryMode(): PosEntryMode {
    // Matches exact two-character strings only. "1", " 01" or any unlisted code decodes to
    // UNKNOWN. "00", which is what encoded() gives UNKNOWN, also comes back as UNKNOWN.
    return when (this) {
        "01" -> PosEntryMode.MANUAL
        "02" -> PosEntryMode.MAGSTRIPE_IGNORE_TRACK2
        "03" -> PosEntryMode.BARCODE
        "04" -> PosEntryMode.OCR
        "05" -> PosEntryMode.CHIP
        "06" -> PosEntryMode.KEY
        "07" -> PosEntryMode.CTLESS_EMV
        "79" -> PosEntryMode.FALLBACK_MANUAL
        "80" -> PosEntryMode.FALLBACK_MAGSTRIPE
        "81" -> PosEntryMode.MANUAL_ECOMMERCE
        "90" -> PosEntryMode.MAGSTRIPE
        else -> PosEntryMode.UNKNOWN
    }
}
