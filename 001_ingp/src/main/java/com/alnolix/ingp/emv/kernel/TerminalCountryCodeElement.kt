/*
 * Holds a terminal country code as a three-digit numeric string under tag 9F1A, written as BCD
 * bytes and decoded back to a string.
 */
package com.alnolix.ingp.emv.kernel

import com.alnolix.ingp.types.bcdBytes
import com.alnolix.ingp.types.bcdToString
import com.alnolix.ingp.types.checkArgument

/**
 * Terminal Country Code element (TAG = 9F1A)
 * 
 * @param countryCode ISO 3166 numeric format of the terminal location
 */
class TerminalCountryCodeElement(
    val countryCode: String
) : EmvDataElement(TAG) {
    
    init {
        checkArgument("country code", countryCode).isNumeric(3)
    }

    /**
     * The range check runs before formatting, so 56 becomes "056" and passes the numeric check,
     * while 1000 is rejected instead of producing four digits.
     */
    constructor(code: Int)
    : this(
        "%03d".format(
            checkArgument("integer country code", code).inRange(0, 999)
        )
    )

    override fun getValueBytes(): ByteArray = countryCode.bcdBytes()

    companion object {
        const val TAG = 0x9F1AL
        const val NAME = "Terminal Country Code"
    }
}

fun ByteArray.toTerminalCountryCode() = bcdToString()
