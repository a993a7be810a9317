package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

//@formatter:off
/** Issuer Country Code as a 3 digit numeric code */
//@formatter: on
data class IssuerCountryCodeElement(val value: String): EmvDataElement(TAG) {

    init {
        // Both constructors pass through this check. The Int form is first limited to 0-999 and
        // padded by %03d, so 56 becomes "056".
        checkArgument("issuer country code", value).isNumeric(3)
    }

    /**
     * The digits are packed as BCD, and toIssuerCountryCode reverses this with bcdToString.
     */
    override fun getValueBytes() = value.bcdBytes()

    companion object {
        /** EMV tag of the transaction data element */
        const val TAG: Long = 0x5F28
        /** Official name of the transaction data element */
        const val NAME = "Issuer Country Code Status"
    }

    /** Secondary constructor to create an issuer country code from its integer representation */
    constructor(code: Int) : this(String.format("%03d", checkArgument("integer issuer country code status", code).inRange(0, 999)))
}

/** Convert issuer country code from BCD byte array to string */
fun ByteArray.toIssuerCountryCode(): String = bcdToString()
