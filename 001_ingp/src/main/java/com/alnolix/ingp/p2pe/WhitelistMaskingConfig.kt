package com.alnolix.ingp.p2pe

/**
 * BIN White listing and Data Masking configuration.
 *
 * - bin list used for applying whitelist masking.
 * - the first digits of pan to be shown for whitelisted card.
 * - the last digits of pan to be shown for whitelisted card.
 * - for masking expiry date.
 * - CVV masking.
 */
data class WhitelistMaskingConfig(
        val whitelistBin: String = "",
        val showFirstDigits: Int = 6,
        val showLastDigits: Int = 4,
        val maskExpiryDate: Boolean = false,
        val maskCvv: Boolean = false
) {
    /**
     * Matches the generated data-class text, but a constructor field added later must also be
     * added here to appear.
     */
    override fun toString(): String {
        return "WhitelistMaskingConfig(whitelistBin=$whitelistBin, showFirstDigits=$showFirstDigits, showLastDigits=$showLastDigits, maskExpiryDate=$maskExpiryDate, maskCvv=$maskCvv)"
    }
}
