package com.alnolix.ingp.types.emv

/**
 * EMV Terminal Type
 *
 * List of allowed values for tag [9F35].
 *
 * @property value   numeric representation of the terminal type
 */
enum class TerminalType(val value: Int) {

    /**
     * Attended Financial Institution (FI); Online only. The payment terminal has no magnetic-stripe or
     * chip card-reading capabilities. This means that the payment terminal cannot be used as backup
     * device for the transaction in case the reading device is unavailable or fails, or as a primary device
     * when the card has a magnetic stripe
     */
    ATTENDED_FINANCIAL_INSTITUTION_ONLINE_ONLY(0x0B),

    /**
     * Attended Financial Institution (FI); Online and offline capable. The payment terminal has no magnetic-stripe
     * or chip card-reading capabilities. This means that the payment terminal cannot be used as backup
     * device for the transaction in case the reading device is unavailable or fails, or as a primary device
     * when the card has a magnetic stripe
     */
    ATTENDED_FINANCIAL_INSTITUTION_ONLINE_AND_OFFLINE(0x0C),

    /**
     * Attended Financial Institution (FI); Offline only. The payment terminal has no magnetic-stripe
     * or chip card-reading capabilities. This means that the payment terminal cannot be used as backup
     * device for the transaction in case the reading device is unavailable or fails, or as a primary device
     * when the card has a magnetic stripe
     */
    ATTENDED_FINANCIAL_INSTITUTION_OFFLINE_ONLY(0x0D),

    /**
     * Attended Merchant; Online only. The payment terminal has no magnetic-stripe
     * or chip card-reading capabilities. This means that the payment terminal cannot be used as backup
     * device for the transaction in case the reading device is unavailable or fails, or as a primary device
     * when the card has a magnetic stripe
     */
    ATTENDED_MERCHANT_ONLINE_ONLY(0x15),

    /**
     * Attended Merchant; Online and offline capable. The payment terminal has no magnetic-stripe
     * or chip card-reading capabilities. This means that the payment terminal cannot be used as backup
     * device for the transaction in case the reading device is unavailable or fails, or as a primary device
     * when the card has a magnetic stripe
     */
    ATTENDED_MERCHANT_ONLINE_AND_OFFLINE(0x16),

    /**
     * Attended Merchant; Offline only. The payment terminal has no magnetic-stripe
     * or chip card-reading capabilities. This means that the payment terminal cannot be used as backup
     * device for the transaction in case the reading device is unavailable or fails, or as a primary device
     * when the card has a magnetic stripe
     */
    ATTENDED_MERCHANT_OFFLINE_ONLY(0x17),

    /**
     * Unattended Financial Institution (FI); Online only. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_FINANCIAL_INSTITUTION_ONLINE_ONLY(0x0E),

    /**
     * Unattended Financial Institution (FI); Online and Offline capable. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_FINANCIAL_INSTITUTION_ONLINE_AND_OFFLINE(0x0F),

    /**
     * Unattended Financial Institution (FI); Offline only. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_FINANCIAL_INSTITUTION_OFFLINE_ONLY(0x10),

    /**
     * Unattended Merchant; Online only. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_MERCHANT_ONLINE_ONLY(0x18),

    /**
     * Unattended Merchant; Online and Offline capable. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_MERCHANT_ONLINE_AND_OFFLINE(0x19),

    /**
     * Unattended Merchant; Offline only. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_MERCHANT_OFFLINE_ONLY(0x1A),

    /**
     * Unattended Cardholder; Online only. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_CARDHOLDER_ONLINE_ONLY(0x22),

    /**
     * Unattended Cardholder; Online and Offline capable. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_CARDHOLDER_ONLINE_AND_OFFLINE(0x23),

    /**
     * Unattended Cardholder; Offline only. The payment terminal can read data
     * from magnetic stripe (or chip-card data). The data can be manually entered when the magneticstripe
     * (or chip card reader) is unavailable or has a failure
     */
    UNATTENDED_CARDHOLDER_OFFLINE_ONLY(0x24)
}

/**
 * Check whether the integer value represents an EMV terminal type, range [0x0B-0x24]
 */
fun Int.isTerminalType(): Boolean =
        (this in 0x0B..0x10 || this in 0x15..0x1A || this in 0x22..0x24)

/**
 * Returns the [TerminalType] from the integer value; any unlisted value maps to
 * [TerminalType.UNATTENDED_CARDHOLDER_OFFLINE_ONLY]
 */
fun Int.toTerminalType(): TerminalType =
        when(this) {
            // The hex literals are plain numbers: 0x0B..0x10 is 11..16, 0x15..0x1A is 21..26 and
            // 0x22..0x24 is 34..36. The gaps between these blocks match the values isTerminalType
            // rejects, such as 0x12 or 0x20. This mapping does not reject them. Any unlisted
            // value, including those gaps, falls to the last branch, so call isTerminalType first
            // when an unknown value must be refused.
            0x0B -> TerminalType.ATTENDED_FINANCIAL_INSTITUTION_ONLINE_ONLY
            0x0C -> TerminalType.ATTENDED_FINANCIAL_INSTITUTION_ONLINE_AND_OFFLINE
            0x0D -> TerminalType.ATTENDED_FINANCIAL_INSTITUTION_OFFLINE_ONLY
            // 0x0E..0x10 are the unattended entries of the first block. They sit after the
            // attended 0x0B..0x0D even though the enum declares them later.
            0x0E -> TerminalType.UNATTENDED_FINANCIAL_INSTITUTION_ONLINE_ONLY
            0x0F -> TerminalType.UNATTENDED_FINANCIAL_INSTITUTION_ONLINE_AND_OFFLINE
            0x10 -> TerminalType.UNATTENDED_FINANCIAL_INSTITUTION_OFFLINE_ONLY
            // The second block starts at 0x15 (21): 0x15..0x17 are attended, and 0x18..0x1A are
            // unattended.
            0x15 -> TerminalType.ATTENDED_MERCHANT_ONLINE_ONLY
            0x16 -> TerminalType.ATTENDED_MERCHANT_ONLINE_AND_OFFLINE
            0x17 -> TerminalType.ATTENDED_MERCHANT_OFFLINE_ONLY
            // The same attended/unattended split as the first block: the three unattended modes
            // follow the three attended ones.
            0x18 -> TerminalType.UNATTENDED_MERCHANT_ONLINE_ONLY
            0x19 -> TerminalType.UNATTENDED_MERCHANT_ONLINE_AND_OFFLINE
            0x1A -> TerminalType.UNATTENDED_MERCHANT_OFFLINE_ONLY
            // The third block has only three values, 0x22..0x24 (34..36), and all of them are
            // unattended cardholder types.
            0x22 -> TerminalType.UNATTENDED_CARDHOLDER_ONLINE_ONLY
            // 0x24 has no branch of its own. It reaches UNATTENDED_CARDHOLDER_OFFLINE_ONLY through
            // else, together with every invalid value, so the result alone cannot tell 0x24 from
            // bad input.
            0x23 -> TerminalType.UNATTENDED_CARDHOLDER_ONLINE_AND_OFFLINE
            else -> TerminalType.UNATTENDED_CARDHOLDER_OFFLINE_ONLY
        }
